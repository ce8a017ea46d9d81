/*
 * View callback for a successful password update; errors arrive through showError, which comes
 * from BaseView.
 */
package app.password2;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BaseView;

public interface UpdatePasswordView extends BaseView {

    void showResult(ResultBean bean);

}
