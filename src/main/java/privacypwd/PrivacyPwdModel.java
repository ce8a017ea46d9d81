/*
 * Declares the three requests behind the privacy password screen as RxJava Observables, so callers
 * choose the thread they observe on and subscribe themselves. The cookie arrives already built.
 */
package privacypwd;

import app.mvp.BaseModel;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UpdatePrivacyPwdParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import rx.Observable;

/**
 * Remote privacy password calls; each one takes the session cookie and yields a ResultBean.
 */
public interface PrivacyPwdModel extends BaseModel {
    Observable<ResultBean> updatePrivacyPwd(UpdatePrivacyPwdParams params, String cookie);

    Observable<ResultBean> sendCode(String cookie);

    Observable<ResultBean> verifyCode(VerifyCodeParams params, String cookie);
}
