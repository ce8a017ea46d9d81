/*
 * Passes the change-email server reply to the email view. A status of 1 sends the whole result to
 * onChangeEmailSuccess, and any other status shows the result's message through showError.
 */
package app.email;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BasePresenterImpl;

public final class ChangeEmailCallback extends BasePresenterImpl<EmailView, EmailModel>.BaseObserver<ResultBean> {
    public final EmailPresenterImpl presenter;

    public ChangeEmailCallback(EmailPresenterImpl emailPresenterImpl) {
        // Qualified super call: BaseObserver is an inner class, so the presenter is the enclosing
        // BasePresenterImpl instance it is bound to.
        emailPresenterImpl.super();
        this.presenter = emailPresenterImpl;
    }

    @Override
    public final void handleResponse(ResultBean resultBean) {
        // status 1 means the server accepted the request
        if (resultBean.getStatus() == 1) {
            ((EmailView) this.presenter.getView()).onChangeEmailSuccess(resultBean);
        } else {
            ((EmailView) this.presenter.getView()).showError(resultBean.getMessage());
        }
    }
}
