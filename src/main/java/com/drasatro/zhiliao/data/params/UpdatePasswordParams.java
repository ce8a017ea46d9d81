/*
 * Holds the old and new password of a change request. Both are write-only, and nothing here
 * compares them.
 */
package com.drasatro.zhiliao.data.params;

public class UpdatePasswordParams {
    private String oldPassword;
    private String newPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
