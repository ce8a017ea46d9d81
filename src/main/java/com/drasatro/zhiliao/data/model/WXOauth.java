/*
 * Keeps the access token and openid of an OAuth reply; the fields keep the reply's snake-case
 * names, and the getters follow the same names.
 */
package com.drasatro.zhiliao.data.model;

/**
 * WeChat OAuth reply; access_token and openid feed getWechatUserInfo.
 */
public class WXOauth {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
