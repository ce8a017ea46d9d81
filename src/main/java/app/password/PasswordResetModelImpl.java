/*
 * Implements the reset model by calling the API's setPassword endpoint and moving that request
 * onto the io scheduler.
 */
package app.password;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ResetPasswordParams;

import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class PasswordResetModelImpl extends app.mvp.BaseRemoteModel implements PasswordResetModel {

    @Override
    public Observable<ResultBean> resetPassword(ResetPasswordParams params, String userToken) {
        // Only the subscription moves to io here; PasswordResetPresenterImpl adds
        // observeOn(mainThread) before its subscriber touches the view.
        return ((ApiService) ApiClient.getApi()).setPassword(params, userToken)
                .subscribeOn(Schedulers.io());
    }
}
