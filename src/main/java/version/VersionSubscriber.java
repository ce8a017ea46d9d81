/*
 * Observer for the version response that reports to the view of the presenter it was built with.
 */
package version;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BasePresenterImpl;

public final class VersionSubscriber extends BasePresenterImpl<VersionView, VersionModel>.BaseObserver<ResultBean> {
    public final VersionPresenterImpl presenter;

    public VersionSubscriber(VersionPresenterImpl versionPresenterImpl) {
        // BaseObserver is an inner class of BasePresenterImpl, so it needs the enclosing presenter
        // instance passed through this qualified super call.
        versionPresenterImpl.super();
        this.presenter = versionPresenterImpl;
    }

    @Override
    public final void handleResponse(ResultBean resultBean) {
        // Status 1 passes the whole ResultBean to showVersion. Any other status shows the bean's
        // message through showError.
        if (resultBean.getStatus() == 1) {
            ((VersionView) this.presenter.getView()).showVersion(resultBean);
        } else {
            ((VersionView) this.presenter.getView()).showError(resultBean.getMessage());
        }
    }
}
