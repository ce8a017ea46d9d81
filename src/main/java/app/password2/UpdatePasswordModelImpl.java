/*
 * Performs the password update through the ApiService returned by ApiClient. Subscription is moved
 * to Schedulers.io(), so the request does not start on the caller's thread. Results stay on that
 * scheduler unless the caller adds observeOn, as the presenter does.
 */
package app.password2;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UpdatePasswordParams;

import app.network.ApiClient;
import app.network.ApiService;
import app.mvp.BaseRemoteModel;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class UpdatePasswordModelImpl extends BaseRemoteModel implements UpdatePasswordModel {

    public UpdatePasswordModelImpl() {
    }

    @Override
    public Observable<ResultBean> updatePassword(UpdatePasswordParams params, String cookie) {
        ApiService apiService = (ApiService) ApiClient.getApi();
        return apiService.updatePassword(params, cookie)
                .subscribeOn(Schedulers.io());
    }

}
