package app.account.bind;

import app.model.BaseRemoteModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Remote model for AccountBindPresenter; every request goes through the shared ApiClient service.
 */
public final class AccountBindRepository extends BaseRemoteModel implements AccountBindApi {
    @Override
    public final sb.e<ResultBean> bindWithCode(CodeBindParams params, String cookie) {
        // All three requests apply the same .k(gc.a_2.b()) step, so changing it affects every bind
        // call.
        return ((ApiService) ApiClient.getApi()).sendBindCode(params, cookie)
                .k(gc.a_2.b());
    }

    @Override
    public final sb.e<ResultBean> bindWithVerifyCode(VerifyCodeParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).verifyCode(params, cookie)
                .k(gc.a_2.b());
    }

    @Override
    public final sb.e<ResultBean> bind(BindParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).bindAccount(params, cookie)
                .k(gc.a_2.b());
    }
}
