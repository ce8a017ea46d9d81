/*
 * Request body carrying the new avatar URL string; it is write-only.
 */
package com.drasatro.zhiliao.data.params;

public class UpdateAvatarUrlParams {
    private String avatarUrl;

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
