/*
 * Remote-call contract for the email screen: each method takes request parameters and a cookie
 * string and returns an Observable of the server's ResultBean.
 */
package app.email;

import app.mvp.BaseModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ChangeEmailParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import rx.Observable;

public interface EmailModel extends BaseModel {

    Observable<ResultBean> bindCode(CodeBindParams params, String cookie);

    Observable<ResultBean> changeEmail(ChangeEmailParams params, String cookie);

}
