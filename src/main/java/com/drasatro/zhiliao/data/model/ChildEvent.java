/*
 * Models one child item that belongs to an event, with ids, status codes, dates and share codes
 * added to the version fields inherited from VersionParams. The date setters normalise their input
 * by stripping a time-zone offset and reformatting, while the full constructor stores dates as
 * given. There are two copy paths: clone gives a shallow copy with a fresh local id and current
 * dates, and getEventAddChildParams gives a shallow copy that keeps the id but clears server and
 * version fields. Identity for equals and hashCode rests on localId alone.
 */
package com.drasatro.zhiliao.data.model;

import app.util.Labels;
import app.util.DateUtils;

import com.drasatro.zhiliao.data.params.VersionParams;

import config.AppConfig;

public class ChildEvent extends VersionParams implements Cloneable, IPrintHtml {

    private String localId;
    private String originId;
    private String localEventId;
    private int dataStatus;
    private String userGuid;
    private String eventTitle;
    private int eventStatus;
    private String createDate;
    private String updateDate;
    private String serverCreateDate;
    private String finishDate;
    private String syncTimestamp;
    private String shareCode;
    private String eventShareCode;//事件分享码
    private String detailedListShareCode;//详情清单分享码
    private String compareTimestamp;
    /**
     * Marked transient, so Java's default serialization skips it; only the one-argument
     * constructor sets it.
     */
    public transient boolean isAdd;


    /**
     * Shows only the last six characters of localId and localEventId, so either being null or
     * shorter than six characters throws before any text is built; toString has the same limit.
     */
    @Override
    public String toHtmlString() {
        return "<font color=\"#FFFFF\">（ ID【 "+localId.substring(localId.length()-6)
                +"\t】 状态【"+Labels.statusName(dataStatus)+"】 所属【"+localEventId.substring(localEventId.length()-6)
                +"\t】 名称【" + eventTitle+"】 ）</font>";
    }

    @Override
    public String toString() {
       return "（ID【"+localId.substring(localId.length()-6)+"】 名称【"+eventTitle
               +"】 状态【"+Labels.statusName(dataStatus)+"】 所属【"+localEventId.substring(localEventId.length()-6)+"】）";

    }

    public ChildEvent() {
    }

    public ChildEvent(String localId, String originId, String localEventId, int dataStatus, String userGuid, String eventTitle, int eventStatus
            , String createDate, String updateDate, String serverCreateDate, String finishDate, String syncTimestamp, String shareCode
            , String eventShareCode, String detailedListShareCode) {
        this.localId = localId;
        this.originId = originId;
        this.localEventId = localEventId;
        this.dataStatus = dataStatus;
        this.userGuid = userGuid;
        this.eventTitle = eventTitle;
        this.eventStatus = eventStatus;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.serverCreateDate = serverCreateDate;
        this.finishDate = finishDate;
        this.syncTimestamp = syncTimestamp;
        this.shareCode = shareCode;
        this.eventShareCode = eventShareCode;
        this.detailedListShareCode = detailedListShareCode;
    }

    public ChildEvent(boolean isAdd) {
        this.isAdd = isAdd;
    }


    /**
     * Copies every field shallowly, then gives the copy a new id from AppConfig.generateId and one
     * shared timestamp for both create and update date, so the copy no longer equals the original;
     * if the clone exception is caught, null is returned.
     */
    @Override
    public ChildEvent clone() {
        ChildEvent childEvent = null;
        try {
            childEvent = (ChildEvent) super.clone();
            childEvent.setLocalId(AppConfig.generateId());
            String date = DateUtils.now();
            childEvent.setCreateDate(date);
            childEvent.setUpdateDate(date);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return childEvent;
    }


    /**
     * Compares localId only; a ChildEvent argument whose localId is null throws a
     * NullPointerException, while null or any other type returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChildEvent) {
            return ((ChildEvent) obj).getLocalId().equals(localId);
        }
        return false;
    }

    /**
     * Matches equals by hashing localId alone, with 0 for a null id.
     */
    @Override
    public int hashCode() {
        return localId == null ? 0 : localId.hashCode();
    }


    public String getCompareTimestamp() {
        return compareTimestamp;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public String getDetailedListShareCode() {
        return detailedListShareCode;
    }

    /**
     * Unlike clone, keeps localId and both dates, and blanks serverCreateDate,
     * detailedListShareCode and the inherited version guid and number on the copy only; the
     * receiver is left unchanged, and null is returned if the clone exception is caught.
     */
    public ChildEvent getEventAddChildParams() {
        ChildEvent eventAddChildParams = null;
        try {
            eventAddChildParams = (ChildEvent) super.clone();
            eventAddChildParams.serverCreateDate = null;
            eventAddChildParams.detailedListShareCode = null;
            eventAddChildParams.setVersionGuid(null);
            eventAddChildParams.setVersionNum(null);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return eventAddChildParams;
    }

    public String getEventShareCode() {
        return eventShareCode;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getLocalEventId() {
        return localEventId;
    }

    public String getLocalId() {
        return localId;
    }

    public String getOriginId() {
        return originId;
    }

    public String getServerCreateDate() {
        return serverCreateDate;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getSyncTimestamp() {
        return syncTimestamp;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Returns an empty string instead of null, so callers can concatenate or compare without a
     * null check.
     */
    public String getUserGuid() {
        return userGuid == null ? "" : userGuid;
    }


    public void setCompareTimestamp(String compareTimestamp) {
        this.compareTimestamp = compareTimestamp;
    }

    /**
     * Strips any time-zone offset and then reformats, so every date set through this setter,
     * including the ones clone sets, takes the form DateUtils.formatDateTime produces; updateDate
     * and finishDate follow the same path.
     */
    public void setCreateDate(String createDate) {
        this.createDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(createDate));
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setDetailedListShareCode(String detailedListShareCode) {
        this.detailedListShareCode = detailedListShareCode;
    }

    public void setEventShareCode(String eventShareCode) {
        this.eventShareCode = eventShareCode;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(finishDate));
    }

    public void setLocalEventId(String localEventId) {
        this.localEventId = localEventId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setServerCreateDate(String serverCreateDate) {
        this.serverCreateDate = serverCreateDate;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setSyncTimestamp(String syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(updateDate));
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
