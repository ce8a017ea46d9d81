/*
 * Presenter actions for the email screen: binding a code and changing the email, each with request
 * parameters and a string used to build the cookie.
 */
package app.email;

import app.mvp.BasePresenter;

import com.drasatro.zhiliao.data.params.ChangeEmailParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;

public interface EmailPresenter extends BasePresenter {

    void bindCode(CodeBindParams params, String cookie);

    void changeEmail(ChangeEmailParams params, String cookie);

}
