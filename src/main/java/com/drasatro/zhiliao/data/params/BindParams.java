/*
 * Bind request body that holds a bind type and either an email or a WeChat register query. The two
 * queries reuse the nested types of RegisterParams. type can be read but has no setter, so it
 * stays 0 here.
 */
package com.drasatro.zhiliao.data.params;

public class BindParams {
    private int type;
    private RegisterParams.Email emailRegisterQuery;
    private RegisterParams.Wechat wxRegisterQuery;

    public int getType() {
        return type;
    }

    public void setEmailRegisterQuery(RegisterParams.Email emailRegisterQuery) {
        this.emailRegisterQuery = emailRegisterQuery;
    }

    public void setWxRegisterQuery(RegisterParams.Wechat wxRegisterQuery) {
        this.wxRegisterQuery = wxRegisterQuery;
    }
}
