/*
 * Presenter that turns the user token into a cookie, sends the reset through its model, and
 * delivers the result on the main thread to a PasswordResetSubscriber, which updates the view. The
 * model comes from createModel, and each request's subscription goes into the inherited rxManager.
 */
package app.password;

import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.ResetPasswordParams;

import app.mvp.BasePresenterImpl;
import rx.android.schedulers.AndroidSchedulers;

public final class PasswordResetPresenterImpl extends BasePresenterImpl<PasswordResetView, PasswordResetModel> implements PasswordResetPresenter {

    public PasswordResetPresenterImpl(PasswordResetView view) {
        super(view);
    }

    @Override
    public void resetPassword(ResetPasswordParams params, String userToken) {
        // The cookie is built from the token and the request type, and the model passes it, not
        // the raw token, to the API.
        String cookie = CookieHelper.getCookie(userToken, params.getType());
        // observeOn moves delivery to the main thread, since the model only subscribes on io and
        // the subscriber calls view methods.
        rxManager.add(((PasswordResetModel) model).resetPassword(params, cookie)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordResetSubscriber(this)));
    }

    @Override
    public PasswordResetModel createModel() {
        return new PasswordResetModelImpl();
    }
}
