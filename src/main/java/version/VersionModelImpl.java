/*
 * Remote model for the version request. It builds the API call and moves its execution onto the io
 * scheduler.
 */
package version;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VersionParams;

import app.mvp.BaseRemoteModel;
import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class VersionModelImpl extends BaseRemoteModel implements VersionModel {
    @Override
    public final Observable<ResultBean> requestVersion(String str) {
        // Calls ApiService.removePrivacyPwd with new VersionParams and the caller's string.
        return ((ApiService) ApiClient.getApi()).removePrivacyPwd(new VersionParams(), str).subscribeOn(Schedulers.io());
    }
}
