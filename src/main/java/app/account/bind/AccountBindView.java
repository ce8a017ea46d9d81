/*
 * Declares the three bind requests a presenter accepts, which AccountBindPresenter implements;
 * each call takes its request params plus a raw cookie string.
 */
package app.account.bind;

import app.mvp.BasePresenter;

import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

public interface AccountBindView extends BasePresenter {
    void bindWithCode(CodeBindParams params, String cookie);

    void bindWithVerifyCode(VerifyCodeParams params, String cookie);

    void bind(BindParams params, String cookie);
}
