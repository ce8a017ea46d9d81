/*
 * Presenter contract with one call that starts a version check for a string.
 */
package version;

import app.mvp.BasePresenter;

public interface VersionPresenter extends BasePresenter {
    void checkVersion(String str);
}
