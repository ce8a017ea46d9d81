/*
 * Three success callbacks, one for each presenter request. Each gets the whole ResultBean so the
 * view can read its result or its message.
 */
package privacypwd;

import app.mvp.BaseView;

import com.drasatro.zhiliao.data.model.ResultBean;

/**
 * View side of the privacy password screen. Each callback runs only for response status 1; other
 * statuses go to showError.
 */
public interface PrivacyPwdView extends BaseView {
    void onPwdUpdated(ResultBean result);

    void onPwdVerified(ResultBean result);

    void onCodeSent(ResultBean result);
}
