/*
 * View callbacks for a successful email bind or change; failures go through showError instead.
 */
package app.email;

import app.mvp.BaseView;

import com.drasatro.zhiliao.data.model.ResultBean;

public interface EmailView extends BaseView {
    void onBindSuccess(ResultBean resultBean);

    void onChangeEmailSuccess(ResultBean resultBean);
}
