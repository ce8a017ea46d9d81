/*
 * Presenter contract for the reset screen: the view hands in reset parameters and the user token.
 */
package app.password;

import com.drasatro.zhiliao.data.params.ResetPasswordParams;

import app.mvp.BasePresenter;

public interface PasswordResetPresenter extends BasePresenter {

    void resetPassword(ResetPasswordParams params, String userToken);
}
