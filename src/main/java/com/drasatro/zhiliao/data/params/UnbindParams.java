/*
 * Write-only body. When type is 2, the password can be left null.
 */
package com.drasatro.zhiliao.data.params;

/**
 * type 1 unbinds the email (with password), type 2 unbinds WeChat.
 */
public class UnbindParams {
    private int type;
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(int type) {
        this.type = type;
    }
}
