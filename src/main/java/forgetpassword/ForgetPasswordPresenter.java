/*
 * Presenter contract for the forgot-password screen: one load call per request the model offers.
 */
package forgetpassword;

import app.mvp.BasePresenter;

import com.drasatro.zhiliao.data.params.VerifyCodeParams;

public interface ForgetPasswordPresenter extends BasePresenter {

    void loadVersion(String cookie);

    void loadVerifyCode(VerifyCodeParams params, String cookie);
}
