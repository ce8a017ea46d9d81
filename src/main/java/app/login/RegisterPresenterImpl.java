/*
 * Runs registration. register asks the RegisterRemote model for a request observable, moves its
 * result onto the Android main thread, subscribes a RegisterObserver and keeps the subscription in
 * rxManager. When the status is 1, the observer stores the returned user in UserManager and then
 * reports success to the view. Any other status shows the server's message as an error.
 */
package app.login;

import app.mvp.BasePresenterImpl;
import app.user.UserManager;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.RegisterParams;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterPresenterImpl extends BasePresenterImpl<RegisterView, RegisterRemote> implements RegisterPresenter {

    public final class RegisterObserver extends BaseObserver<ResultBean<User>> {
        RegisterPresenterImpl presenter;

        RegisterObserver(RegisterPresenterImpl registerPresenter) {
            super();
            this.presenter = registerPresenter;
        }

        /**
         * Status 1 counts as success. The user is stored before onRegisterSuccess runs, so the
         * view already finds it in UserManager.
         */
        @Override
        public final void handleResponse(ResultBean<User> resultBean) {
            if(resultBean.getStatus() == 1) {
                UserManager.getInstance().setUser(resultBean.getResult());
                RegisterView view = this.presenter.getView();
                User result = resultBean.getResult();
                view.onRegisterSuccess();
                return;
            }
            (this.presenter.getView()).showError(resultBean.getMessage());
        }
    }

    /**
     * Supplies the network-backed model. register reaches it by casting this.model to
     * RegisterRemote.
     */
    @Override
    public RegisterRemote createModel() {
        return new RegisterRemoteImpl();
    }

    public RegisterPresenterImpl(RegisterView registerView) {
        super(registerView);
    }

    @Override
    public final void register(RegisterParams registerParams) {
        // No user is signed in yet, so the cookie carries an empty guid; the subscription joins the
        // presenter's other disposables.
        rxManager.add(((RegisterRemote) this.model).register(registerParams, CookieHelper.getCookie("")).observeOn(AndroidSchedulers.mainThread()).subscribe(new RegisterObserver(this)));
    }
}
