/*
 * Implements the model through the ApiService returned by ApiClient.getApi(). requestVersion sends
 * a new VersionParams to sendCode, and requestVerifyCode sends the given params to checkCode.
 */
package forgetpassword;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import app.network.ApiClient;
import app.network.ApiService;

import app.mvp.BaseRemoteModel;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class ForgetPasswordModelImpl extends BaseRemoteModel implements ForgetPasswordModel {
    @Override
    public final Observable<ResultBean> requestVersion(String cookie) {
        // Both requests go through .subscribeOn(Schedulers.io()) before the presenter subscribes to them.
        return ((ApiService) ApiClient.getApi()).sendCode(new VersionParams(), cookie)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Nothing runs until the presenter subscribes. The subscription then happens on the io
     * scheduler.
     */
    @Override
    public final Observable<ResultBean> requestVerifyCode(VerifyCodeParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).checkCode(params, cookie)
                .subscribeOn(Schedulers.io());
    }
}
