/*
 * Connects the forgot-password view to the remote model. Each load builds a cookie with
 * CookieHelper from the guid, plus the verify code for the second request. It moves results to the
 * Android main thread, subscribes the matching callback and adds the subscription to rxManager.
 */
package forgetpassword;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import rx.android.schedulers.AndroidSchedulers;

public final class ForgetPasswordPresenterImpl extends BasePresenterImpl<ForgetPasswordView, ForgetPasswordModel> implements ForgetPasswordPresenter {
    public ForgetPasswordPresenterImpl(ForgetPasswordView view) {
        super(view);
    }

    @Override
    public final ForgetPasswordModel createModel() {
        return new ForgetPasswordModelImpl();
    }

    @Override
    public final void loadVersion(String guid) {
        rxManager.add(model.requestVersion(CookieHelper.getCookie(guid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionCallback(this)));
    }

    @Override
    public final void loadVerifyCode(VerifyCodeParams params, String guid) {
        rxManager.add(model.requestVerifyCode(params, CookieHelper.getCookie(guid, params.getCode()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeCallback(this)));
    }
}
