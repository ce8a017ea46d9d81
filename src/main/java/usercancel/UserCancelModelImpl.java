package usercancel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UserCancelParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import db.BaseRemoteModel;
import app.network.ApiClient;
import app.network.ApiService;

public class UserCancelModelImpl extends BaseRemoteModel implements UserCancelModel{
    @Override
    public sb.e<ResultBean> getVersionInfo(String cookie) {
        // The version request goes through the sendCode endpoint with a new VersionParams.
        return ((ApiService) ApiClient.getApi()).sendCode(new VersionParams(), cookie)
                .k(gc.a_2.b());
    }

    @Override
    public sb.e<ResultBean> cancelUser(UserCancelParams params, String cookie) {
        return ((ApiService) ApiClient.getApi()).cancelUser(params, cookie)
                .k(gc.a_2.b());
    }
}
