/*
 * Models a file attached to an event, with its name, type, size, status and owning event id.
 * Identity is derived from the file name: equals compares fileName, getId joins fileName and
 * eventId, and the local and network paths both append fileName to a base. clone copies everything
 * but restamps the creation date.
 */
package com.drasatro.zhiliao.data.model;

import app.util.Labels;
import app.util.DateUtils;

import common.FilePaths;

import app.user.UserManager;

public class Enclosure implements Cloneable, IPrintHtml {

    private String id;
    private String fileName;
    private int dataStatus;
    private int type;
    private String eventId;
    private String userGuid;
    private float size;
    private String createDate;


    /**
     * Needs a fileName of at least ten characters: it shows the six characters that end four from
     * the end, then the last four apart; for "photo_abc123.jpg" that gives "abc123" and ".jpg".
     */
    @Override
    public String toHtmlString() {
        return  "<font color=\"#FFFFF\">（文件名【 "+fileName.substring(fileName.length()-10,fileName.length()-4)+" \t"+
                fileName.substring(fileName.length()-4)+"\t】 "
                +"状态【"+Labels.statusName(dataStatus)+"】 所属【"+eventId.substring(eventId.length()-6)+"】)</font>";
    }

    @Override
    public String toString() {
        return  "（文件名【"+fileName.substring(fileName.length()-10)+"】 "
                +"状态【"+Labels.statusName(dataStatus)+"】 所属【"+eventId.substring(eventId.length()-6)+"】）";
    }

    public Enclosure() {
    }

    public Enclosure(String id,String fileName,int dataStatus,int type,String eventId,String userGuid,float size,String createDate){
        this.id=id;
        this.fileName=fileName;
        this.dataStatus=dataStatus;
        this.type=type;
        this.eventId=eventId;
        this.userGuid=userGuid;
        this.size=size;
        this.createDate=createDate;
    }


    /**
     * Shallow copy whose fileName and eventId are kept, so it still equals the original and has
     * the same getId; only createDate is reset to now through the normalising setter.
     */
    @Override
    public Enclosure clone() {
        Enclosure enclosure = null;
        try {
            enclosure = (Enclosure) super.clone();
            enclosure.setCreateDate(DateUtils.now());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return enclosure;
    }


    /**
     * Compares fileName only; an Enclosure argument with a null fileName throws a
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Enclosure) {
            return ((Enclosure) obj).getFileName().equals(fileName);
        }
        return false;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Built from fileName and eventId on each call; the id field set by the constructor or setId
     * is not read here.
     */
    public String getId() {
        return fileName+eventId;
    }

    /**
     * Concatenates with no separator added, so the path is only well formed if FilePaths.localDir
     * already ends with one.
     */
    public String getLocalUrl() {
        return FilePaths.localDir.concat(getFileName());
    }

    /**
     * Reads the image domain from the UserManager config on every call and puts a slash between it
     * and the file name.
     */
    public String getNetUrl() {
        return UserManager.getInstance().getConfig().getImgDomain()
                .concat("/").concat(getFileName());
    }

    public float getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public String getUserGuid() {
        return userGuid == null ? "" : userGuid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(createDate));
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
