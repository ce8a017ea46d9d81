/*
 * Issues the three bind requests through ApiService and returns each Observable without
 * subscribing to it; params and cookie are passed on unchanged. Subscribing on the io scheduler
 * keeps the network call off the caller's thread, and the presenter moves the result back to the
 * main thread.
 */
package app.account.bind;

import app.mvp.BaseRemoteModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class AccountBindRepository extends BaseRemoteModel implements AccountBindApi {
    @Override
    public final Observable<ResultBean> bindWithCode(CodeBindParams params, String cookie) {
        // All three requests apply the same .subscribeOn(Schedulers.io()) step, so changing it
        // affects every bind call.
        return ((ApiService) ApiClient.getApi()).sendBindCode(params, cookie)
                .subscribeOn(Schedulers.io());
    }

    /**
     * checkCode backs bindWithVerifyCode and bindAccount backs bind, so the API method names
     * differ from the interface names.
     */
    @Override
    public final Observable<ResultBean> bindWithVerifyCode(VerifyCodeParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).checkCode(params, cookie)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public final Observable<ResultBean> bind(BindParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).bindAccount(params, cookie)
                .subscribeOn(Schedulers.io());
    }
}
