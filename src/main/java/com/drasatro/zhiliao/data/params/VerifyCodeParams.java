/*
 * Request body holding one code string that can be both set and read.
 */
package com.drasatro.zhiliao.data.params;

public class VerifyCodeParams {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
