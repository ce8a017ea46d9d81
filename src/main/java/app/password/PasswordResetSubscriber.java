/*
 * Result handler for a reset request: a status of 1 goes to the view's success callback, and any
 * other status goes to its error display with the server message.
 */
package app.password;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BasePresenterImpl;

public final class PasswordResetSubscriber extends BasePresenterImpl<PasswordResetView, PasswordResetModel>.BaseObserver<ResultBean> {

    public final PasswordResetPresenterImpl presenter;

    public PasswordResetSubscriber(PasswordResetPresenterImpl presenter) {
        // BaseObserver is an inner class of BasePresenterImpl, so this qualified call binds the
        // given presenter as its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void handleResponse(ResultBean resultBean) {
        if (resultBean.getStatus() == 1) {
            ((PasswordResetView) presenter.getView()).onResetSuccess(resultBean);
        } else {
            ((PasswordResetView) presenter.getView()).showError(resultBean.getMessage());
        }
    }
}
