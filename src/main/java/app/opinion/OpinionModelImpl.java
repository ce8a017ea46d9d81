/*
 * Sends an opinion through the shared API client and returns the call as an Observable. The
 * request is subscribed on the io scheduler, which leaves the presenter to choose the thread where
 * results are observed.
 */
package app.opinion;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.OpinionParams;

import app.network.ApiClient;
import app.network.ApiService;
import rx.schedulers.Schedulers;
import app.mvp.BaseRemoteModel;
import rx.Observable;

public final class OpinionModelImpl extends BaseRemoteModel implements OpinionModel {

    @Override
    public Observable<ResultBean> submitOpinion(OpinionParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .submitOpinion(params, cookie)
                .subscribeOn(Schedulers.io());
    }
}
