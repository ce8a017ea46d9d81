/*
 * Connects UpdatePasswordView to UpdatePasswordModelImpl. updatePassword converts the cookie
 * through CookieHelper, calls the model, moves delivery to the Android main thread and adds the
 * subscription to rxManager. UpdatePasswordCallback then receives the ResultBean and picks the
 * view method to call.
 */
package app.password2;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.UpdatePasswordParams;

import app.mvp.BasePresenterImpl;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class UpdatePasswordPresenterImpl extends BasePresenterImpl<UpdatePasswordView,
        UpdatePasswordModel> implements UpdatePasswordPresenter {

    public UpdatePasswordPresenterImpl(UpdatePasswordView ref) {
        super(ref);
    }

    @Override
    public final UpdatePasswordModel createModel() {
        // Returns a new remote model on every call.
        return new UpdatePasswordModelImpl();
    }

    @Override
    public void updatePassword(UpdatePasswordParams data, String cookie) {
        // The raw cookie passes through CookieHelper.getCookie before reaching the model.
        // observeOn makes handleResponse, and so every view call, run on the main thread.
        Observable<ResultBean> observable = ((UpdatePasswordModel) model)
                .updatePassword(data, CookieHelper.getCookie(cookie))
                .observeOn(AndroidSchedulers.mainThread());
        // The subscription is kept in the base presenter's rxManager, not discarded.
        rxManager.add(observable.subscribe(new UpdatePasswordCallback(this)));
    }

    public final class UpdatePasswordCallback extends BasePresenterImpl<UpdatePasswordView, UpdatePasswordModel>.BaseObserver<ResultBean> {

        /**
         * Holds the presenter given at construction; getView() is called on it for each response.
         */
        public final UpdatePasswordPresenterImpl presenter;

        public UpdatePasswordCallback(UpdatePasswordPresenterImpl outer) {
            presenter = outer;
        }

        @Override
        public final void handleResponse(ResultBean data) {
            // Status 1 counts as success and passes the whole bean to showResult. Any other value,
            // such as 0, sends the bean's message to showError.
            if (data.getStatus() == 1) {
                presenter.getView().showResult(data);
            } else {
                presenter.getView().showError(data.getMessage());
            }
        }

    }

}
