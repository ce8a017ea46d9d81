/*
 * View contract for the reset screen, adding a success callback that receives the server result.
 */
package app.password;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BaseView;

public interface PasswordResetView extends BaseView {

    void onResetSuccess(ResultBean resultBean);
}
