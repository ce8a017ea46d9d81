/*
 * Account profile of one user: guid, email, nickname, avatar URL, privacy password, the bound QQ
 * and WeChat ids, VIP type and end date, and last login date. Every value except vipType is a
 * string, the dates included, and none of them is parsed here. Only lastLoginDate can be changed
 * after the object is created.
 */
package com.drasatro.zhiliao.data.model;

public class User {
    private String guid;
    private String email;
    private String nickname;
    private String avatarUrl;
    private String privacyPwd;
    private String qqOpenId;
    private String wxUnionId;
    /**
     * An int, so it reads 0 when the profile does not carry it.
     */
    private int vipType;
    private String vipEndDate;
    private String lastLoginDate;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getGuid() {
        return guid;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrivacyPwd() {
        return privacyPwd;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public int getVipType() {
        return vipType;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    /**
     * The only setter; all other profile values are fixed once the object exists.
     */
    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }
}
