/*
 * Request body carrying one password string; it is write-only.
 */
package com.drasatro.zhiliao.data.params;

public class PasswordParams {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
