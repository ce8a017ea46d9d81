/*
 * Maps each model call to one ApiService request and moves the subscription onto the io scheduler.
 * The thread for observing is left to the caller.
 */
package privacypwd;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UpdatePrivacyPwdParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import app.mvp.BaseRemoteModel;
import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.schedulers.Schedulers;

public class PrivacyPwdModelImpl extends BaseRemoteModel implements PrivacyPwdModel {
    @Override
    public Observable<ResultBean> updatePrivacyPwd(UpdatePrivacyPwdParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).updatePrivacyPwd(params, cookie)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean> sendCode(String cookie) {
        // The request body is a new VersionParams, so the caller's cookie is the only per-user
        // input to this call.
        return ((ApiService) ApiClient.getApi()).sendCode(new VersionParams(), cookie)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean> verifyCode(VerifyCodeParams params, String cookie) {
        // verifyCode goes to ApiService.checkCode, which ApiClientTest shows posting to
        // /User/PostVerifCode.
        return ((ApiService) ApiClient.getApi()).checkCode(params, cookie)
                .subscribeOn(Schedulers.io());
    }
}
