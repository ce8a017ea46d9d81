/*
 * Holds a single WeChat union id string, readable through getUnionid.
 */
package com.drasatro.zhiliao.data.model;

public class WXUserInfo {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
