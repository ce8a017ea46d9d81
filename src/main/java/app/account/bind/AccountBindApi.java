package app.account.bind;

import app.mvp.BaseModel;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import rx.Observable;

/**
 * Each call returns the server's ResultBean as an Observable; the cookie is sent with the request.
 */
public interface AccountBindApi extends BaseModel {
    Observable<ResultBean> bindWithCode(CodeBindParams params, String cookie);

    Observable<ResultBean> bindWithVerifyCode(VerifyCodeParams params, String cookie);

    Observable<ResultBean> bind(BindParams params, String cookie);
}
