/*
 * Notification is a plain data holder for one notice: id, type, status, content, title, url,
 * target user and two spare fields. Getters return exactly what the setters stored, with no
 * null-to-empty conversion and no normalisation of createDate, unlike Event. Nothing in the class
 * reads the TYPE constants; they give names to the values callers are expected to put in type.
 */
package com.drasatro.zhiliao.data.model;

public class Notification {
    /**
     * Codes for the type field, running 1 to 6; setType accepts any int, so nothing here forces
     * type to be one of them.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_MESSAGE = 2;
    public static final int TYPE_PRICE = 3;
    public static final int TYPE_APP = 4;
    public static final int TYPE_APP_UPDATE = 5;
    public static final int TYPE_USER = 6;
    /**
     * With public1, status, isReaded and dataTo this starts at 0 when no setter has run.
     */
    private int id;
    private int status;
    private int type;
    private String url;
    private String content;
    /**
     * Kept as the raw string; Event's setter reformats its own createDate, this one does not.
     */
    private String createDate;
    private int isReaded;
    private String title;
    private String theUUID;
    private String public2;
    private int public1;
    private int dataTo;
    /**
     * Like every reference field here, null until set and returned as null.
     */
    private String toUserGuid;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDataTo() {
        return dataTo;
    }

    public int getId() {
        return id;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public int getPublic1() {
        return public1;
    }

    public String getPublic2() {
        return public2;
    }

    public int getStatus() {
        return status;
    }

    public String getTheUUID() {
        return theUUID;
    }

    public String getTitle() {
        return title;
    }

    public String getToUserGuid() {
        return toUserGuid;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDataTo(int dataTo) {
        this.dataTo = dataTo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public void setPublic1(int public1) {
        this.public1 = public1;
    }

    public void setPublic2(String public2) {
        this.public2 = public2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTheUUID(String theUUID) {
        this.theUUID = theUUID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUserGuid(String toUserGuid) {
        this.toUserGuid = toUserGuid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
