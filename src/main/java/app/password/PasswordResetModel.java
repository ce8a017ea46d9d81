package app.password;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ResetPasswordParams;

import app.mvp.BaseModel;

/**
 * Request type for resetting a password, sent through the shared API client.
 */
public interface PasswordResetModel extends BaseModel {

    /**
     * The second argument goes to the API as is; the presenter passes a cookie here.
     */
    sb.e<ResultBean> resetPassword(ResetPasswordParams params, String userToken);
}
