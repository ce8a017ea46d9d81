/*
 * Version screen view: showVersion receives a status-1 result, and showError comes from BaseView.
 */
package version;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BaseView;

public interface VersionView extends BaseView {
    void showVersion(ResultBean resultBean);
}
