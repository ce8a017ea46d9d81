package app.email;

import app.mvp.BaseModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.ChangeEmailParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;

/**
 * Email-binding requests; each takes its params plus the cookie to send with them.
 */
public interface EmailModel extends BaseModel {

    sb.e<ResultBean> bindCode(CodeBindParams params, String cookie);

    sb.e<ResultBean> changeEmail(ChangeEmailParams params, String cookie);

}
