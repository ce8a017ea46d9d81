/*
 * Reset body with a new password; type has no setter, so it stays 0 here.
 */
package com.drasatro.zhiliao.data.params;

public class ResetPasswordParams {
    private int type;
    private String password;

    public int getType() {
        return type;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
