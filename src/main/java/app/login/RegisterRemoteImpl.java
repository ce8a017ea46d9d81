package app.login;

import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.RegisterParams;

/**
 * The service comes from ApiClient.getApi, so its interceptors and type adapters apply here.
 */
public final class RegisterRemoteImpl extends db.c_2 implements RegisterRemote {
    @Override
    public final sb.e<ResultBean<User>> register(RegisterParams registerParams, String cookie) {
        return ((ApiService) ApiClient.getApi()).login(registerParams, cookie).k(gc.a_2.b());
    }
}
