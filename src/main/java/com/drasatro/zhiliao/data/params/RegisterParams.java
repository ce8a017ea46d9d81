/*
 * Login or register body. There are only setters, and whichever query is never set stays null.
 */
package com.drasatro.zhiliao.data.params;

/**
 * Login/register body: either the email query or the WeChat query is set.
 */
public class RegisterParams {
    private Email emailRegisterQuery;
    private Wechat wxRegisterQuery;

    public void setEmailRegisterQuery(Email emailRegisterQuery) {
        this.emailRegisterQuery = emailRegisterQuery;
    }

    public void setWxRegisterQuery(Wechat wxRegisterQuery) {
        this.wxRegisterQuery = wxRegisterQuery;
    }

    /**
     * Email credentials in public fields, set directly; BindParams reuses this type.
     */
    public static class Email {
        public String email;
        public String password;
    }

    /**
     * WeChat identity, just the union id; BindParams reuses this type too.
     */
    public static class Wechat {
        public String wxUnionId;
    }
}
