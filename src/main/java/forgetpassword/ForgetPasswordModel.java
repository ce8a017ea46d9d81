package forgetpassword;

import app.mvp.BaseModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

public interface ForgetPasswordModel extends BaseModel {

    /**
     * Both methods take a finished cookie string, not the guid it was built from.
     */
    sb.e<ResultBean> requestVersion(String cookie);

    sb.e<ResultBean> requestVerifyCode(VerifyCodeParams params, String cookie);
}
