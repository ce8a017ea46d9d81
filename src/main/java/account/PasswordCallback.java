/*
 * Delivers an update-password response: status 1 calls onPasswordUpdated without the result, and
 * any other status sends the server message to showError.
 */
package account;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.model.ResultBean;

public final class PasswordCallback extends BasePresenterImpl<AccountView, AccountModel>.BaseObserver<ResultBean> {
    public final AccountPresenterImpl presenter;

    @Override
    public final void handleResponse(ResultBean result) {
        if (result.getStatus() == 1) {
            presenter.getView().onPasswordUpdated();
        } else {
            presenter.getView().showError(result.getMessage());
        }
    }

    public PasswordCallback(AccountPresenterImpl presenter) {
        // presenter.super() is required because BaseObserver is a non-static inner class; it ties
        // this observer to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }
}
