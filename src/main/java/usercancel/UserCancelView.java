/*
 * View callbacks for the cancellation screen's two successful server results.
 */
package usercancel;

import app.mvp.BaseView;
import com.drasatro.zhiliao.data.model.ResultBean;

public interface UserCancelView extends BaseView {
    void onVersionInfo(ResultBean resultBean);
    void onCancelSuccess(ResultBean bean);
}
