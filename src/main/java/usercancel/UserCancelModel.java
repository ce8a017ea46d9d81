/*
 * Remote calls for the account-cancellation screen. Each takes a cookie and returns an Observable
 * of the server's ResultBean.
 */
package usercancel;

import app.mvp.BaseModel;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UserCancelParams;
import rx.Observable;

public interface UserCancelModel extends BaseModel {
    Observable<ResultBean> getVersionInfo(String cookie);
    Observable<ResultBean> cancelUser(UserCancelParams params, String cookie);
}
