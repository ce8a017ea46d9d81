/*
 * Request body carrying one new nickname; it is write-only.
 */
package com.drasatro.zhiliao.data.params;

public class UpdateNicknameParams {
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
