/*
 * Runs the version check for a view. createModel supplies a VersionModelImpl. checkVersion
 * converts the input through CookieHelper.getCookie, switches the response to the main thread and
 * passes it to a VersionSubscriber.
 */
package version;

import com.drasatro.zhiliao.data.params.CookieHelper;

import app.mvp.BasePresenterImpl;
import rx.android.schedulers.AndroidSchedulers;

public final class VersionPresenterImpl extends BasePresenterImpl<VersionView, VersionModel> implements VersionPresenter {
    public VersionPresenterImpl(VersionView versionView) {
        super(versionView);
    }

    @Override
    public final VersionModel createModel() {
        return new VersionModelImpl();
    }

    @Override
    public final void checkVersion(String str) {
        // The returned subscription is kept in rxManager instead of being discarded.
        this.rxManager.add(((VersionModel) this.model).requestVersion(CookieHelper.getCookie(str)).observeOn(AndroidSchedulers.mainThread()).subscribe(new VersionSubscriber(this)));
    }
}
