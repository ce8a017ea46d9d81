/*
 * Email change body that pairs a new email with a code string; only the code can be read back.
 */
package com.drasatro.zhiliao.data.params;

public class ChangeEmailParams {
    private String code;
    private String email;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
