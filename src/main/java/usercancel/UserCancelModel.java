package usercancel;

import app.mvp.BaseModel;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UserCancelParams;

/**
 * Remote account-cancellation calls; each one takes the session cookie and yields a ResultBean.
 */
public interface UserCancelModel extends BaseModel {
    sb.e<ResultBean> getVersionInfo(String cookie);
    sb.e<ResultBean> cancelUser(UserCancelParams params, String cookie);
}
