/*
 * Model contract for registration: given the parameters and a Cookie header value, it returns an
 * observable of the server's ResultBean carrying a User.
 */
package app.login;

import app.mvp.BaseModel;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.RegisterParams;
import rx.Observable;

public interface RegisterRemote extends BaseModel {


    Observable<ResultBean<User>> register(RegisterParams params, String cookie);
}
