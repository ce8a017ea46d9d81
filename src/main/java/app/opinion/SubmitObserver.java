/*
 * Routes each submission response to the presenter's view: status 1 calls showResult, and any
 * other status shows the response message as an error.
 */
package app.opinion;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BasePresenterImpl;

public final class SubmitObserver extends BasePresenterImpl<OpinionView, OpinionModel>.BaseObserver<ResultBean> {

    public final OpinionPresenterImpl presenter;

    public SubmitObserver(OpinionPresenterImpl presenter) {
        // Binds this inner observer to the presenter as its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void handleResponse(ResultBean response) {
        if(response.getStatus()==1){
            presenter.getView().showResult(response);
        }
        else{
            presenter.getView().showError(response.getMessage());
        }
    }
}
