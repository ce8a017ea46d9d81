/*
 * Observer for the sendCode request started by loadVersion: status 1 passes the response to
 * showVersion, and any other status shows the response message through showError.
 */
package forgetpassword;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.model.ResultBean;

public final class VersionCallback extends BasePresenterImpl<ForgetPasswordView, ForgetPasswordModel>.BaseObserver<ResultBean> {
    public final ForgetPasswordPresenterImpl presenter;

    public VersionCallback(ForgetPasswordPresenterImpl presenter) {
        // BaseObserver is an inner class of BasePresenterImpl, so the presenter must be given as
        // its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public final void handleResponse(ResultBean response) {
        if (response.getStatus() == 1) {
            presenter.getView().showVersion(response);
        } else {
            presenter.getView().showError(response.getMessage());
        }
    }
}
