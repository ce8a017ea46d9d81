package account;

import app.mvp.BaseModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;
import rx.Observable;

/**
 * Remote account operations. Each takes the request parameters and a cookie string and returns an
 * Observable of the server's ResultBean.
 */
public interface AccountModel extends BaseModel {
    Observable<ResultBean> unbindAccount(UnbindParams params, String cookie);
    Observable<ResultBean> updateNickname(UpdateNicknameParams params, String cookie);
    Observable<ResultBean> updateAvatarUrl(UpdateAvatarUrlParams params, String cookie);
    Observable<ResultBean> updatePassword(PasswordParams params, String cookie);
    Observable<ResultBean> bindAccount(BindParams params, String cookie);
}
