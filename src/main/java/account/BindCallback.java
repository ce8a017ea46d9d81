/*
 * Delivers a bind response to the view: status 1 passes the full result to onBindSuccess, and any
 * other status passes only its message to showError.
 */
package account;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.model.ResultBean;

public final class BindCallback extends BasePresenterImpl<AccountView, AccountModel>.BaseObserver<ResultBean> {
    public final AccountPresenterImpl presenter;

    @Override
    public final void handleResponse(ResultBean result) {
        if (result.getStatus() == 1) {
            presenter.getView().onBindSuccess(result);
        } else {
            presenter.getView().showError(result.getMessage());
        }
    }

    public BindCallback(AccountPresenterImpl presenter) {
        // BaseObserver is a non-static inner class of BasePresenterImpl, so presenter.super()
        // binds this observer to the given presenter instance.
        presenter.super();
        this.presenter = presenter;
    }
}
