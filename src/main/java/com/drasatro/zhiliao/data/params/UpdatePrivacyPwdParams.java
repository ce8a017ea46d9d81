/*
 * Request body carrying one new privacy password string.
 */
package com.drasatro.zhiliao.data.params;

public class UpdatePrivacyPwdParams {
    private String privacyPwd;

    public void setPrivacyPwd(String privacyPwd) {
        this.privacyPwd = privacyPwd;
    }
}
