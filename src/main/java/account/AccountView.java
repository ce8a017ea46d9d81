/*
 * Success callbacks that the account observers call on the main thread; failures reach the view
 * through showError, which is inherited rather than declared here.
 */
package account;

import app.mvp.BaseView;

import com.drasatro.zhiliao.data.model.ResultBean;

public interface AccountView extends BaseView {
    void onNicknameUpdated(ResultBean result);
    void onAvatarUpdated(ResultBean result);
    void onBindSuccess(ResultBean result);
    void onPasswordUpdated();
    void onUnbindSuccess(ResultBean result);
}
