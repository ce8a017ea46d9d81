/*
 * Adapts the ApiService account endpoints to AccountModel so that presenters get Observables whose
 * work runs off the main thread. Each call fetches the API object again from ApiClient instead of
 * keeping it in a field, and nothing here holds state between calls.
 */
package account;

import app.network.ApiClient;
import app.network.ApiService;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;

import app.mvp.BaseRemoteModel;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Every method passes params and cookie unchanged to the matching ApiService endpoint. Each
 * applies the same subscribeOn(Schedulers.io()) call before returning.
 */
public final class AccountModelImpl extends BaseRemoteModel implements AccountModel {
    @Override
    public Observable<ResultBean> unbindAccount(UnbindParams params, String cookie) {
        // ApiClient.getApi() is cast to ApiService, so it must return an ApiService instance or
        // this line throws ClassCastException. subscribeOn puts the work done at subscription on
        // the io scheduler, and subscribers choose their delivery thread separately with
        // observeOn.
        return ((ApiService) ApiClient.getApi())
                .unbind(params, cookie)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean> updateNickname(UpdateNicknameParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .updateNickname(params, cookie)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean> updateAvatarUrl(UpdateAvatarUrlParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .updateAvatarUrl(params, cookie)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean> updatePassword(PasswordParams params, String cookie) {
        // This method sends its params to the verifyPassword endpoint of ApiService.
        return ((ApiService) ApiClient.getApi())
                .verifyPassword(params, cookie)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean> bindAccount(BindParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .bindAccount(params, cookie)
                .subscribeOn(Schedulers.io());
    }
}
