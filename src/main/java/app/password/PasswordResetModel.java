/*
 * Model contract for password reset: sends reset parameters with a credential and yields the
 * server's ResultBean as an Observable.
 */
package app.password;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ResetPasswordParams;

import app.mvp.BaseModel;
import rx.Observable;

public interface PasswordResetModel extends BaseModel {

    Observable<ResultBean> resetPassword(ResetPasswordParams params, String userToken);
}
