package app.email;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ChangeEmailParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;

import app.mvp.BaseRemoteModel;
import app.network.ApiClient;
import app.network.ApiService;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Both calls go through the shared ApiService with the same subscribeOn(...) step; str is the cookie the
 * presenter has already built.
 */
public final class EmailModelImpl extends BaseRemoteModel implements EmailModel {
    @Override
    public final Observable<ResultBean> bindCode(CodeBindParams codeBindParams, String str) {
        return ((ApiService) ApiClient.getApi()).sendBindCode(codeBindParams, str).subscribeOn(Schedulers.io());
    }

    @Override
    public final Observable<ResultBean> changeEmail(ChangeEmailParams changeEmailParams, String str) {
        return ((ApiService) ApiClient.getApi()).changeEmail(changeEmailParams, str).subscribeOn(Schedulers.io());
    }
}
