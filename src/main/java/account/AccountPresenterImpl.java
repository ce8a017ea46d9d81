/*
 * Runs each account action as one pipeline: it resolves the cookie argument through CookieHelper,
 * gets an Observable from the model, moves delivery to the Android main thread, and subscribes the
 * observer class for that action. AccountModelImpl subscribes on the io scheduler, so the request
 * runs off the UI thread while the observer's view calls run on it.
 */
package account;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Builds its own AccountModelImpl through createModel. Every request's subscription is added to
 * rxManager rather than kept individually.
 */
public final class AccountPresenterImpl extends BasePresenterImpl<AccountView, AccountModel> implements AccountPresenter {
    @Override
    public final AccountModel createModel() {
        // Returns a new model on every call; the action methods below work through the inherited
        // model field.
        return new AccountModelImpl();
    }

    public AccountPresenterImpl(AccountView view) {
        // The view, model and rxManager live in BasePresenterImpl; this class declares no fields
        // of its own.
        super(view);
    }

    @Override
    public void unbindAccount(UnbindParams params, String cookie) {
        // The raw cookie argument is not sent as it is; CookieHelper.getCookie derives the value
        // that the model passes to the endpoint.
        String cookieValue = CookieHelper.getCookie(cookie);
        Observable<ResultBean> observable = model.unbindAccount(params, cookieValue);
        // Results go to an UnbindCallback on the main thread. Each callback treats status 1 as
        // success and passes anything else to showError.
        rxManager.add(observable.observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new UnbindCallback(this)));
    }

    @Override
    public void updateNickname(UpdateNicknameParams params, String cookie) {
        String cookieValue = CookieHelper.getCookie(cookie);
        Observable<ResultBean> observable = model.updateNickname(params, cookieValue);
        // observeOn must come before subscribe, so that the callback's view updates run on the
        // main thread and not on the io thread the model chose.
        rxManager.add(observable.observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new UpdateNicknameCallback(this)));
    }

    @Override
    public void updateAvatarUrl(UpdateAvatarUrlParams params, String cookie) {
        String cookieValue = CookieHelper.getCookie(cookie);
        Observable<ResultBean> observable = model.updateAvatarUrl(params, cookieValue);
        rxManager.add(observable.observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new UpdateAvatarCallback(this)));
    }

    @Override
    public void updatePassword(PasswordParams params, String cookie) {
        String cookieValue = CookieHelper.getCookie(cookie);
        // On success, PasswordCallback drops the result and calls onPasswordUpdated with no
        // argument.
        Observable<ResultBean> observable = model.updatePassword(params, cookieValue);
        rxManager.add(observable.observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new PasswordCallback(this)));
    }

    @Override
    public void bindAccount(BindParams params, String cookie) {
        // Unlike the other four actions, this cookie lookup also takes params.getType(), so the
        // cookie chosen depends on the account type being bound.
        String cookieValue = CookieHelper.getCookie(cookie, params.getType());
        Observable<ResultBean> observable = model.bindAccount(params, cookieValue);
        rxManager.add(observable.observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new BindCallback(this)));
    }
}
