/*
 * Account cancellation body with a reason, email, code and password, each set separately. None can
 * be read back, and any value left unset stays null.
 */
package com.drasatro.zhiliao.data.params;

public class UserCancelParams {
    private String reason;
    private String email;
    private String code;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
