package forgetpassword;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import app.network.ApiClient;
import app.network.ApiService;

import app.base.BaseRemoteModel;

public final class ForgetPasswordModelImpl extends BaseRemoteModel implements ForgetPasswordModel {
    /**
     * This sends the sendCode request with new VersionParams and the cookie the caller built.
     */
    @Override
    public final sb.e<ResultBean> requestVersion(String cookie) {
        // Both requests go through .k(gc.a_2.b()) before the presenter subscribes to them.
        return ((ApiService) ApiClient.getApi()).sendCode(new VersionParams(), cookie)
                .k(gc.a_2.b());
    }

    @Override
    public final sb.e<ResultBean> requestVerifyCode(VerifyCodeParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).verifyCode(params, cookie)
                .k(gc.a_2.b());
    }
}
