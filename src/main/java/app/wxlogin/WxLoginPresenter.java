/*
 * Declares the presenter step that takes a WeChat authorization code and starts the sign-in.
 */
package app.wxlogin;

import app.mvp.BasePresenter;

public interface WxLoginPresenter extends BasePresenter {

    /**
     * The outcome reaches the view as showUserInfo or showError.
     */
    void onCodeReceived(String code);
}
