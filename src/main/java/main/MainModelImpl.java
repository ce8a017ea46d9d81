/*
 * Implements the main screen's remote calls by forwarding each one to the matching ApiService
 * method, so request details stay in the service and the parameter classes.
 */
package main;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.UnreadCount;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.DataToParams;
import com.drasatro.zhiliao.data.params.IDFAParams;
import com.drasatro.zhiliao.data.params.UserInfoParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import java.util.List;

import app.mvp.BaseRemoteModel;
import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Each call gets the service from ApiClient.getApi() and applies subscribeOn with Schedulers.io(). The
 * presenter adds its own observeOn step and subscribes.
 */
public final class MainModelImpl extends BaseRemoteModel implements MainModel {
    @Override
    public Observable<ResultBean<UnreadCount>> fetchUnreadCount(DataToParams query, String token)
    {
        // The query passes through unchanged; the token must already be in cookie form from the
        // presenter.
        return ((ApiService) ApiClient.getApi()).getUnreadCount(query, token)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean<List<DetailedList>>> fetchDetailedLists(String token)
    {
        // A fresh VersionParams is built per call, so the caller supplies only the token.
        return ((ApiService) ApiClient.getApi()).getDetailedList(new VersionParams(), token)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean> uploadIdfa() {
        // Takes no token and builds a fresh IDFAParams each time.
        return ((ApiService) ApiClient.getApi()).insertIdfa(new IDFAParams())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultBean<User>> fetchUserInfo(UserInfoParams query, String token) {
        return ((ApiService) ApiClient.getApi()).getUserInfo(query, token)
                .subscribeOn(Schedulers.io());
    }
}
