/*
 * View contract for the two forgot-password results; failures go through the base view's
 * showError.
 */
package forgetpassword;

import app.mvp.BaseView;

import com.drasatro.zhiliao.data.model.ResultBean;

public interface ForgetPasswordView extends BaseView {

    void showVersion(ResultBean response);

    void showVerifyCodeSent(ResultBean response);
}
