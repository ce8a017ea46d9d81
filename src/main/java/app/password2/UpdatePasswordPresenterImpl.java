package app.password2;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.UpdatePasswordParams;

import app.mvp.BaseModel;
import app.mvp.BasePresenter2;

public final class UpdatePasswordPresenterImpl extends BasePresenter2<UpdatePasswordView,
        UpdatePasswordModel> implements UpdatePasswordPresenter {

    public UpdatePasswordPresenterImpl(UpdatePasswordView ref) {
        super(ref);
    }

    @Override
    public final BaseModel createModel() {
        return new UpdatePasswordModelImpl();
    }

    @Override
    public void updatePassword(UpdatePasswordParams data, String cookie) {
        sb.e<ResultBean> observable = ((UpdatePasswordModel) model)
                .updatePassword(data, CookieHelper.getCookie(cookie))
                .g(ub.a_2.a());
        // Kept in compositeDisposable so the subscription is held with the presenter's others.
        compositeDisposable.a(observable.h(new UpdatePasswordCallback(this)));
    }

    public final class UpdatePasswordCallback extends BasePresenter2<UpdatePasswordView, UpdatePasswordModel>.BaseObserver<ResultBean> {

        public final UpdatePasswordPresenterImpl presenter;

        public UpdatePasswordCallback(UpdatePasswordPresenterImpl outer) {
            presenter = outer;
        }

        @Override
        public final void handleResponse(ResultBean data) {
            // Status 1 is the only success value; any other status shows the server message as an
            // error.
            if (data.getStatus() == 1) {
                presenter.getView().showResult(data);
            } else {
                presenter.getView().showError(data.getMessage());
            }
        }

    }

}
