package app.password2;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UpdatePasswordParams;

import app.network.ApiClient;
import app.network.ApiService;
import db.BaseRemoteModel;

public final class UpdatePasswordModelImpl extends BaseRemoteModel implements UpdatePasswordModel {

    public UpdatePasswordModelImpl() {
    }

    @Override
    public sb.e<ResultBean> updatePassword(UpdatePasswordParams params, String cookie) {
        ApiService apiService = ApiClient.getApi();
        return apiService.updatePassword(params, cookie)
                .k(gc.a_2.b());
    }

}
