package account;

import app.mvp.BaseModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;

/**
 * Remote account operations. Each takes the request parameters and a cookie string and returns an
 * sb.e of the server's ResultBean.
 */
public interface AccountModel extends BaseModel {
    sb.e<ResultBean> unbindAccount(UnbindParams params, String cookie);
    sb.e<ResultBean> updateNickname(UpdateNicknameParams params, String cookie);
    sb.e<ResultBean> updateAvatarUrl(UpdateAvatarUrlParams params, String cookie);
    sb.e<ResultBean> updatePassword(PasswordParams params, String cookie);
    sb.e<ResultBean> bindAccount(BindParams params, String cookie);
}
