/*
 * View callback that the registration presenter calls once the server reports status 1.
 */
package app.login;

import app.mvp.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSuccess();
}
