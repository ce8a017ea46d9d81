/*
 * Implements the cancellation model over the ApiService from ApiClient. Each request subscribes on
 * the IO scheduler, so the network work runs off the main thread.
 */
package usercancel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UserCancelParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import app.mvp.BaseRemoteModel;
import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.schedulers.Schedulers;

public class UserCancelModelImpl extends BaseRemoteModel implements UserCancelModel{
    @Override
    public Observable<ResultBean> getVersionInfo(String cookie) {
        // Sends a new, empty-constructed VersionParams through the service's sendCode call.
        return ((ApiService) ApiClient.getApi()).sendCode(new VersionParams(), cookie)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean> cancelUser(UserCancelParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).cancelUser(params, cookie)
                .subscribeOn(Schedulers.io());
    }
}
