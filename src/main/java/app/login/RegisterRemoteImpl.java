/*
 * Sends the registration parameters through the shared ApiService from ApiClient.getApi, using its
 * login call (User/PostUserLogin). It subscribes on the io scheduler, so the request runs off the
 * subscribing thread.
 */
package app.login;

import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.RegisterParams;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class RegisterRemoteImpl extends app.mvp.BaseRemoteModel implements RegisterRemote {
    @Override
    public final Observable<ResultBean<User>> register(RegisterParams registerParams, String cookie) {
        return ((ApiService) ApiClient.getApi()).login(registerParams, cookie).subscribeOn(Schedulers.io());
    }
}
