/*
 * Sends the three account-bind requests through the AccountBindRepository model and routes each
 * reply to its own observer, which then calls the BindCallback view. Each request is observed on
 * the Android main thread, so the observers can touch the view directly. Every call follows the
 * same chain: model request, observeOn the main thread, then subscribe.
 */
package app.account.bind;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import rx.android.schedulers.AndroidSchedulers;

public final class AccountBindPresenter extends BasePresenterImpl<BindCallback, AccountBindApi> implements AccountBindView {

    public AccountBindPresenter(BindCallback view) {
        super(view);
    }

    @Override
    public final AccountBindApi createModel() {
        return new AccountBindRepository();
    }

    @Override
    public final void bindWithCode(CodeBindParams params, String cookie) {
        // The cookie passes through CookieHelper first, and the subscription is handed to
        // rxManager.add.
        rxManager.add(model.bindWithCode(params, CookieHelper.getCookie(cookie))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CodeBindObserver(this)));
    }

    @Override
    public final void bindWithVerifyCode(VerifyCodeParams params, String cookie) {
        // Unlike bindWithCode, the cookie here is built together with the code taken from params,
        // and bind below builds it with params.getType() instead.
        rxManager.add(model.bindWithVerifyCode(params, CookieHelper.getCookie(cookie, params.getCode()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeObserver(this)));
    }


    @Override
    public final void bind(BindParams params, String cookie) {
        rxManager.add(model.bind(params, CookieHelper.getCookie(cookie, params.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindObserver(this)));
    }
}
