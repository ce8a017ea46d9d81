package account;

import app.mvp.BaseModel;
import app.mvp.BasePresenter2;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;

/**
 * Builds its own AccountModelImpl through createModel. Every request's subscription is added to
 * disposables rather than kept individually.
 */
public final class AccountPresenterImpl extends BasePresenter2<AccountView, AccountModel> implements AccountPresenter {
    @Override
    public final BaseModel createModel() {
        return new AccountModelImpl();
    }

    public AccountPresenterImpl(AccountView view) {
        super(view);
    }

    @Override
    public void unbindAccount(UnbindParams params, String cookie) {
        String cookieValue = params.getCookie(cookie);
        sb.e<ResultBean> observable = model.unbindAccount(params, cookieValue);
        // Results go to an UnbindCallback after g(ub.a_2.a()). Each callback treats status 1 as
        // success and passes anything else to showError.
        disposables.a(observable.g(ub.a_2.a())
                      .h(new UnbindCallback(this)));
    }

    @Override
    public void updateNickname(UpdateNicknameParams params, String cookie) {
        String cookieValue = CookieHelper.getCookie(cookie);
        sb.e<ResultBean> observable = model.updateNickname(params, cookieValue);
        disposables.a(observable.g(ub.a_2.a())
                      .h(new UpdateNicknameCallback(this)));
    }

    @Override
    public void updateAvatarUrl(UpdateAvatarUrlParams params, String cookie) {
        String cookieValue = CookieHelper.getCookie(cookie);
        sb.e<ResultBean> observable = model.updateAvatarUrl(params, cookieValue);
        disposables.a(observable.g(ub.a_2.a())
                      .h(new UpdateAvatarCallback(this)));
    }

    @Override
    public void updatePassword(PasswordParams params, String cookie) {
        String cookieValue = CookieHelper.getCookie(cookie);
        sb.e<ResultBean> observable = model.updatePassword(params, cookieValue);
        disposables.a(observable.g(ub.a_2.a())
                      .h(new PasswordCallback(this)));
    }

    @Override
    public void bindAccount(BindParams params, String cookie) {
        // Only bindAccount hands the params' type to CookieHelper along with the cookie.
        String cookieValue = CookieHelper.getCookie(cookie, params.getType());
        sb.e<ResultBean> observable = model.bindAccount(params, cookieValue);
        disposables.a(observable.g(ub.a_2.a())
                      .h(new BindCallback(this)));
    }
}
