package version;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VersionParams;

import db.BaseRemoteModel;
import app.network.ApiClient;
import app.network.ApiService;

public final class VersionModelImpl extends BaseRemoteModel implements VersionModel {
    @Override
    public final sb.e<ResultBean> requestVersion(String str) {
        // Each call sends a new VersionParams together with the given cookie string.
        return ((ApiService) ApiClient.getApi()).removePrivacyPwd(new VersionParams(), str).k(gc.a_2.b());
    }
}
