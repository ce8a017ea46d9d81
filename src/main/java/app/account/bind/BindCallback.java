/*
 * Receives the successful result of each bind request; failures come through the inherited
 * showError instead.
 */
package app.account.bind;

import app.mvp.BaseView;

import com.drasatro.zhiliao.data.model.ResultBean;

/**
 * 绑定结果回调
 */
public interface BindCallback extends BaseView {
    void onBindSuccess(ResultBean result);

    void onCodeBindSuccess(ResultBean result);

    void onVerifyCodeSuccess(ResultBean result);
}
