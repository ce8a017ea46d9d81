package app.account.bind;

import app.mvp.BaseModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

/**
 * Each call returns the server's ResultBean as an sb.e; the cookie is sent with the request.
 */
public interface AccountBindApi extends BaseModel {
    sb.e<ResultBean> bindWithCode(CodeBindParams params, String cookie);

    sb.e<ResultBean> bindWithVerifyCode(VerifyCodeParams params, String cookie);

    sb.e<ResultBean> bind(BindParams params, String cookie);
}
