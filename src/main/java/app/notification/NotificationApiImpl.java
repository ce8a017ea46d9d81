/*
 * Remote model that forwards both notification calls to the ApiService from ApiClient.getApi().
 * Each call subscribes on the io scheduler, so the network work runs off the caller's thread.
 */
package app.notification;

import com.drasatro.zhiliao.data.model.Notification;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.SetReadingParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import app.mvp.BaseRemoteModel;
import rx.Observable;
import rx.schedulers.Schedulers;

public final class NotificationApiImpl extends BaseRemoteModel implements NotificationApi {
    @Override
    public final Observable<ResultBean> setReading(SetReadingParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).setReading(params, cookie).subscribeOn(Schedulers.io());
    }

    @Override
    public final Observable<ResultBean<List<Notification>>> fetchNotifications(String cookie) {
        // Each list request sends a new VersionParams along with the cookie.
        return ((ApiService) ApiClient.getApi()).getNotifications(new VersionParams(), cookie).subscribeOn(Schedulers.io());
    }
}
