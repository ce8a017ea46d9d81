package account;

import app.network.ApiClient;
import app.network.ApiService;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;

import db.BaseRemoteModel;

/**
 * Every method passes params and cookie unchanged to the matching ApiService endpoint. Each
 * applies the same k(gc.a_2.b()) call before returning.
 */
public final class AccountModelImpl extends BaseRemoteModel implements AccountModel {
    @Override
    public sb.e<ResultBean> unbindAccount(UnbindParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .unbind(params, cookie)
                .k(gc.a_2.b());
    }

    @Override
    public sb.e<ResultBean> updateNickname(UpdateNicknameParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .updateNickname(params, cookie)
                .k(gc.a_2.b());
    }

    @Override
    public sb.e<ResultBean> updateAvatarUrl(UpdateAvatarUrlParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .updateAvatarUrl(params, cookie)
                .k(gc.a_2.b());
    }

    @Override
    public sb.e<ResultBean> updatePassword(PasswordParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .verifyPassword(params, cookie)
                .k(gc.a_2.b());
    }

    @Override
    public sb.e<ResultBean> bindAccount(BindParams params, String cookie) {
        return ((ApiService) ApiClient.getApi())
                .bindAccount(params, cookie)
                .k(gc.a_2.b());
    }
}
