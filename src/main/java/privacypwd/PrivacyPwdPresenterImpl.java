/*
 * Runs each privacy password request. CookieHelper turns the raw value the caller passes into a
 * cookie, the model's Observable is observed on the Android main thread, and an inner callback
 * class routes the ResultBean to the view. Each subscription is handed to rxManager. Status 1
 * counts as success and calls the matching view method; any other status shows the server's
 * message through showError.
 */
package privacypwd;

import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.UpdatePrivacyPwdParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

import app.mvp.BasePresenterImpl;
import com.drasatro.zhiliao.data.model.ResultBean;
import rx.android.schedulers.AndroidSchedulers;

public class PrivacyPwdPresenterImpl extends BasePresenterImpl<PrivacyPwdView, PrivacyPwdModel> implements PrivacyPwdPresenter {
    public PrivacyPwdPresenterImpl(PrivacyPwdView view) {
        super(view);
    }

    @Override
    public PrivacyPwdModel createModel() {
        return new PrivacyPwdModelImpl();
    }

    @Override
    public void updatePrivacyPwd(UpdatePrivacyPwdParams params, String cookie) {
        // observeOn moves delivery to the main thread so the callbacks can touch views, while the
        // request itself already runs on io because the model set it up that way.
        rxManager.add(
                model.updatePrivacyPwd(params, CookieHelper.getCookie(cookie))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PwdUpdatedCallback())
        );
    }

    @Override
    public void sendCode(String cookie) {
        rxManager.add(
                model.sendCode(CookieHelper.getCookie(cookie))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CodeSentCallback())
        );
    }

    @Override
    public void verifyCode(VerifyCodeParams params, String cookie) {
        // The cookie for this request also takes params.getCode(), so params must already hold the
        // code.
        rxManager.add(
                model.verifyCode(params, CookieHelper.getCookie(cookie, params.getCode()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PwdVerifiedCallback())
        );
    }

    /**
     * The three callbacks differ only in which view method receives a status-1 response. Any other
     * status, such as 0 or 8, always ends in showError with response.getMessage().
     */
    public final class PwdUpdatedCallback extends BaseObserver<ResultBean> {
        @Override
        public void handleResponse(ResultBean response) {
            // A status-8 reply keeps its message, for example m8 in ApiClientTest, and that
            // message is what showError receives.
            if (response.getStatus() == 1) {
                PrivacyPwdPresenterImpl.this.getView().onPwdUpdated(response);
            } else {
                PrivacyPwdPresenterImpl.this.getView().showError(response.getMessage());
            }
        }
    }

    public final class CodeSentCallback extends BaseObserver<ResultBean> {
        @Override
        public void handleResponse(ResultBean response) {
            if (response.getStatus() == 1) {
                PrivacyPwdPresenterImpl.this.getView().onCodeSent(response);
            } else {
                PrivacyPwdPresenterImpl.this.getView().showError(response.getMessage());
            }
        }
    }

    public final class PwdVerifiedCallback extends BaseObserver<ResultBean> {
        @Override
        public void handleResponse(ResultBean response) {
            if (response.getStatus() == 1) {
                PrivacyPwdPresenterImpl.this.getView().onPwdVerified(response);
            } else {
                PrivacyPwdPresenterImpl.this.getView().showError(response.getMessage());
            }
        }
    }
}
