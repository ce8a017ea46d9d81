/*
 * Models a list entry with colour, sort, parent, isFolder, share and level fields on top of the
 * version fields from VersionParams. Identity for equals rests on uuid, read through getUuid, so a
 * null uuid counts as an empty string. The date setters normalise their input while the full
 * constructor stores dates as given, and pureClone makes a plain shallow copy with nothing reset.
 */
package com.drasatro.zhiliao.data.model;

import android.text.TextUtils;

import app.util.Labels;
import app.util.DateUtils;

import com.drasatro.zhiliao.data.params.VersionParams;

public class DetailedList extends VersionParams implements Cloneable, IPrintHtml {

    private String uuid;

    private int dataStatus;

    private long id;

    private String userGuid;

    private String name;

    private String colorHex;

    private String sort;

    private String parentId;

    private int isFolder;

    private int isShare;

    private String shareCode;

    private String master;

    private int level;

    private int isShowInAll;

    private String createDate;

    private String updateDate;

    private int public1;

    private String public2;

    private String DetailedListId;

    /**
     * Transient, so Java's default serialization skips it; it is set only through setEventCount,
     * and the constructors leave it at 0.
     */
    public transient long eventCount;

    /**
     * Maps the stored colour to a display string: null, empty or "000000" give the fixed grey
     * "#B6B6B6", and any other value gets a leading hash, so "FF8800" becomes "#FF8800"; no length
     * or digit check is made.
     */
    public String getUIColorHex() {
        if (TextUtils.isEmpty(colorHex) || colorHex.equals("000000")) {
            return "#B6B6B6";
        }
        return "#" + colorHex;
    }

    /**
     * Takes the last six characters of uuid, so a null uuid or one shorter than six characters
     * throws here and in toString.
     */
    @Override
    public String toHtmlString() {
        return "<font color=\"#FFFFF\">（ ID【 "+uuid.substring(uuid.length()-6)
                +"\t】 状态【"+Labels.statusName(dataStatus)
                +"】\t名称【"+ name+"】 ）</font>";
    }

    @Override
    public String toString() {
                return "（ID【"+uuid.substring(uuid.length()-6)+"】 名称【"+name+"】 状态【"+Labels.statusName(dataStatus)+"】）";
    }

    public DetailedList() {
    }

    public DetailedList(String uuid, int dataStatus, long id, String userGuid, String name, String colorHex
            , String sort, String parentId, int isFolder, int isShare, String shareCode, String master, int level
            , int isShowInAll, String createDate, String updateDate, int public1, String public2) {
        this.uuid = uuid;
        this.dataStatus = dataStatus;
        this.id = id;
        this.userGuid = userGuid;
        this.name = name;
        this.colorHex = colorHex;
        this.sort = sort;
        this.parentId = parentId;
        this.isFolder = isFolder;
        this.isShare = isShare;
        this.shareCode = shareCode;
        this.master = master;
        this.level = level;
        this.isShowInAll = isShowInAll;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.public1 = public1;
        this.public2 = public2;
    }


    /**
     * Because both sides go through getUuid, two lists whose uuid is null are equal; null and
     * other types return false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DetailedList) {
            return ((DetailedList) obj).getUuid().equals(getUuid());
        }
        return false;
    }

    public String getColorHex() {
        return colorHex;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public long getEventCount() {
        return eventCount;
    }

    public long getId() {
        return id;
    }

    public int getIsFolder() {
        return isFolder;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsShowInAll() {
        return isShowInAll;
    }

    public int getLevel() {
        return level;
    }

    public String getMaster() {
        return master;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public int getPublic1() {
        return public1;
    }

    public String getPublic2() {
        return public2;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getSort() {
        return sort;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    /**
     * Shallow copy that keeps uuid, dates and eventCount as they are, so the copy equals the
     * original, unlike ChildEvent.clone, which assigns a new id; null is returned if the clone
     * exception is caught.
     */
    public DetailedList pureClone() {
        DetailedList copy = null;
        try {
            copy = (DetailedList) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    /**
     * Strips any time-zone offset and then reformats; the full constructor skips this step, so
     * dates passed there stay in their raw form.
     */
    public void setCreateDate(String createDate) {
        this.createDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(createDate));
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    /**
     * Copies the current uuid into DetailedListId at call time, so it must follow setUuid, and a
     * later setUuid does not update it.
     */
    public void setDetailedListId() {
        this.DetailedListId = uuid;
    }

    public void setEventCount(long eventCount) {
        this.eventCount = eventCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsFolder(int isFolder) {
        this.isFolder = isFolder;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsShowInAll(int isShowInAll) {
        this.isShowInAll = isShowInAll;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPublic1(int public1) {
        this.public1 = public1;
    }

    public void setPublic2(String public2) {
        this.public2 = public2;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(updateDate));
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
