package app.password;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ResetPasswordParams;

import app.network.ApiClient;
import app.network.ApiService;

public final class PasswordResetModelImpl extends db.c_2 implements PasswordResetModel {

    @Override
    public sb.e<ResultBean> resetPassword(ResetPasswordParams params, String userToken) {
        // The token argument goes to setPassword unchanged; the presenter has already built it
        // into a cookie.
        return ((ApiService) ApiClient.getApi()).setPassword(params, userToken)
                .k(gc.a_2.b());
    }
}
