/*
 * Handles the reply to the final bind request: a status of exactly 1 goes to onBindSuccess, and
 * any other status shows the server's message through showError.
 */
package app.account.bind;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.model.ResultBean;

/**
 * 绑定
 */
public final class BindObserver extends BasePresenterImpl<BindCallback, AccountBindApi>.BaseObserver<ResultBean> {
    public final AccountBindPresenter presenter;

    public BindObserver(AccountBindPresenter presenter) {
        // BaseObserver is an inner class of BasePresenterImpl, so the presenter must be given as
        // its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public final void handleResponse(ResultBean resultBean) {
        if (resultBean.getStatus() == 1) {
            presenter.getView().onBindSuccess(resultBean);
        } else {
            presenter.getView().showError(resultBean.getMessage());
        }
    }
}
