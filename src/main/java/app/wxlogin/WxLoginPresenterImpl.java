/*
 * Runs WeChat sign-in as one Rx chain. onCodeReceived requests the token, UserInfoRequest maps the
 * token reply to the user-info request, and UserInfoObserver passes the result to the view. The
 * network calls run on the io scheduler, the result is delivered on the main thread, and the
 * subscription is added to rxManager.
 */
package app.wxlogin;

import com.drasatro.zhiliao.data.model.WXOauth;
import com.drasatro.zhiliao.data.model.WXUserInfo;

import app.mvp.BaseModel;
import app.mvp.BasePresenterImpl;
import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Exchanges the WeChat authorization code for an access token, then fetches the user info with it.
 * The sign-in service's addresses sit on the same server as the app's backend.
 */
public final class WxLoginPresenterImpl extends BasePresenterImpl<WxLoginView, BaseModel> implements WxLoginPresenter {

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    public static final String WX_APP_SECRET = "WX_APP_SECRET_PLACEHOLDER";

    /**
     * The URL is built from ApiClient.baseUrl() on every call, so a changed base URL takes effect
     * at the next sign-in.
     */
    public static String oauthUrl() {
        return ApiClient.baseUrl() + "sns/oauth2/access_token";
    }

    public static String userInfoUrl() {
        return ApiClient.baseUrl() + "sns/userinfo";
    }

    /**
     * Turns the token reply into the user-info request.
     */
    public static final class UserInfoRequest implements Func1<WXOauth, Observable<WXUserInfo>> {
        @Override
        public final Observable<WXUserInfo> call(WXOauth oauth) {
            // Passes the access token and openid from the token reply unchanged. This request runs
            // only after the token reply has arrived.
            return ((ApiService) ApiClient.getApiNoCache()).getWechatUserInfo(userInfoUrl(), oauth.getAccess_token(), oauth.getOpenid());
        }
    }

    public final class UserInfoObserver extends BaseObserver<WXUserInfo> {
        @Override
        public final void handleResponse(WXUserInfo userInfo) {
            // observeOn in the chain puts this on the main thread, so the view can update
            // directly.
            getView().showUserInfo(userInfo);
        }
    }

    public WxLoginPresenterImpl(WxLoginView view) {
        super(view);
    }

    @Override
    public final void onCodeReceived(String code) {
        // flatMap chains the two requests in order. "authorization_code" is the OAuth grant type
        // for exchanging a code for a token.
        rxManager.add(((ApiService) ApiClient.getApiNoCache()).getWxOauth(oauthUrl(), WX_APP_ID, WX_APP_SECRET, code, "authorization_code")
                .flatMap(new UserInfoRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoObserver()));
    }
}
