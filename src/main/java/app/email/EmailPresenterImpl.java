package app.email;

import app.mvp.BaseModel;
import app.mvp.BaseRxPresenter;

import com.drasatro.zhiliao.data.params.ChangeEmailParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.CookieHelper;

public final class EmailPresenterImpl extends BaseRxPresenter<EmailView, EmailModel> implements EmailPresenter {
    public EmailPresenterImpl(EmailView emailView) {
        super(emailView);
    }

    @Override
    public final void bindCode(CodeBindParams codeBindParams, String str) {
        // The bind cookie comes from str alone, and rxManager holds the subscription.
        this.rxManager.add(((EmailModel) this.model).bindCode(codeBindParams, CookieHelper.getCookie(str)).g(ub.a_2.a()).h(new BindCallback(this)));
    }

    @Override
    public final void changeEmail(ChangeEmailParams changeEmailParams, String str) {
        // Unlike bind, the change request's cookie also includes the verification code from the
        // params.
        this.rxManager.add(((EmailModel) this.model).changeEmail(changeEmailParams, CookieHelper.getCookie(str, changeEmailParams.getCode())).g(ub.a_2.a()).h(new ChangeEmailCallback(this)));
    }

    @Override
    public final BaseModel createModel() {
        return new EmailModelImpl();
    }
}
