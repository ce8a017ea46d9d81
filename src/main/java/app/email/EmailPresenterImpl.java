/*
 * Presenter that runs the email requests through EmailModelImpl and delivers each reply on the
 * Android main thread. BindCallback or ChangeEmailCallback receives the reply and reports to the
 * view. Each subscription is added to rxManager.
 */
package app.email;

import app.mvp.BasePresenterImpl;

import com.drasatro.zhiliao.data.params.ChangeEmailParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.CookieHelper;
import rx.android.schedulers.AndroidSchedulers;

public final class EmailPresenterImpl extends BasePresenterImpl<EmailView, EmailModel> implements EmailPresenter {
    public EmailPresenterImpl(EmailView emailView) {
        super(emailView);
    }

    @Override
    public final void bindCode(CodeBindParams codeBindParams, String str) {
        // The cookie is built from str alone. observeOn puts the callback, which touches the view,
        // on the main thread.
        this.rxManager.add(((EmailModel) this.model).bindCode(codeBindParams, CookieHelper.getCookie(str)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindCallback(this)));
    }

    @Override
    public final void changeEmail(ChangeEmailParams changeEmailParams, String str) {
        // Unlike bindCode, the cookie here is built from str plus the verification code taken from
        // the params.
        this.rxManager.add(((EmailModel) this.model).changeEmail(changeEmailParams, CookieHelper.getCookie(str, changeEmailParams.getCode())).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChangeEmailCallback(this)));
    }

    @Override
    public final EmailModel createModel() {
        return new EmailModelImpl();
    }
}
