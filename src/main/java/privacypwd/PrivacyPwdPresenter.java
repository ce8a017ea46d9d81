/*
 * The calls the privacy password screen makes. Each one starts a request whose outcome comes back
 * through PrivacyPwdView.
 */
package privacypwd;

import app.mvp.BasePresenter;

import com.drasatro.zhiliao.data.params.UpdatePrivacyPwdParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

public interface PrivacyPwdPresenter extends BasePresenter {
    void updatePrivacyPwd(UpdatePrivacyPwdParams params, String cookie);

    /**
     * Callers pass the bound email; the implementation runs it through CookieHelper.getCookie.
     */
    void sendCode(String cookie);

    void verifyCode(VerifyCodeParams params, String cookie);
}
