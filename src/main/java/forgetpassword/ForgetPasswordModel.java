/*
 * Model contract for the forgot-password screen: two network calls, each taking a cookie string
 * and returning an RxJava Observable of ResultBean.
 */
package forgetpassword;

import app.mvp.BaseModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import rx.Observable;

public interface ForgetPasswordModel extends BaseModel {

    Observable<ResultBean> requestVersion(String cookie);

    Observable<ResultBean> requestVerifyCode(VerifyCodeParams params, String cookie);
}
