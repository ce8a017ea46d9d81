/*
 * Gives the register screen's presenter its model: a remote whose register call sends the params
 * and cookie through the API service and subscribes on the io scheduler, so the request leaves the
 * calling thread.
 */
package account;

import app.login.RegisterPresenterImpl;
import app.login.RegisterRemote;
import app.login.RegisterView;
import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.RegisterParams;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The register screen's presenter: the login presenter's flow, sent to the register call.
 */
public final class RegisterPresenter extends RegisterPresenterImpl {

    public RegisterPresenter(RegisterView registerView) {
        super(registerView);
    }

    @Override
    public final RegisterRemote createModel() {
        return new RegisterRemote() {
            @Override
            public Observable<ResultBean<User>> register(RegisterParams params, String cookie) {
                // subscribeOn moves only the subscription and the request onto io; the thread that
                // receives the result is left to the caller.
                return ((ApiService) ApiClient.getApi()).register(params, cookie).subscribeOn(Schedulers.io());
            }
        };
    }
}
