/*
 * Request body carrying one last login date string.
 */
package com.drasatro.zhiliao.data.params;

public class UserInfoParams {
    private String lastLoginDate;

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }
}
