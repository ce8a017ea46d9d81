/*
 * Request body carrying one email address, set through setEmail.
 */
package com.drasatro.zhiliao.data.params;

public class CodeBindParams {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
