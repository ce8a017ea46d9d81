/*
 * Observer for the checkCode request: status 1 passes the response to showVerifyCodeSent, and any
 * other status shows the response message through showError.
 */
package forgetpassword;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.model.ResultBean;

public final class VerifyCodeCallback extends BasePresenterImpl<ForgetPasswordView, ForgetPasswordModel>.BaseObserver<ResultBean> {
    public final ForgetPasswordPresenterImpl presenter;

    public VerifyCodeCallback(ForgetPasswordPresenterImpl presenter) {
        // BaseObserver is an inner class of BasePresenterImpl, so the presenter must be given as
        // its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public final void handleResponse(ResultBean response) {
        if (response.getStatus() == 1) {
            presenter.getView().showVerifyCodeSent(response);
        } else {
            presenter.getView().showError(response.getMessage());
        }
    }
}
