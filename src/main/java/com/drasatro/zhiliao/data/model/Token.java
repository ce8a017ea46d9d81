/*
 * Holds two upload token strings, one for user uploads and one for pictures; both can be read but
 * not set.
 */
package com.drasatro.zhiliao.data.model;

/**
 * Upload tokens returned by getQiniuToken.
 */
public class Token {
    private String userUpToken;
    private String pictureToken;

    public String getPictureToken() {
        return pictureToken;
    }

    public String getUserUpToken() {
        return userUpToken;
    }
}
