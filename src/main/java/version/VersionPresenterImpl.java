package version;

import com.drasatro.zhiliao.data.params.CookieHelper;

import app.mvp.BaseModel;
import app.mvp.BasePresenter2;

public final class VersionPresenterImpl extends BasePresenter2<VersionView, VersionModel> implements VersionPresenter {
    public VersionPresenterImpl(VersionView versionView) {
        super(versionView);
    }

    @Override
    public final BaseModel createModel() {
        return new VersionModelImpl();
    }

    @Override
    public final void checkVersion(String str) {
        // The raw argument passes through CookieHelper before it reaches the model, and results
        // are handled by VersionSubscriber.
        this.rxManager.a(((VersionModel) this.model).requestVersion(CookieHelper.getCookie(str)).g(ub.a_2.a()).h(new VersionSubscriber(this)));
    }
}
