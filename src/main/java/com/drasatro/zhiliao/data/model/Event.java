/*
 * Event is the record for one scheduled item: title, target dates, reminder, repeat rule,
 * priority, attachments and sync stamps, filled either by the long constructor or by setters.
 * compareTo reads the user's sort choice from KeyValueStore on every call rather than holding it.
 * getChildEventCount and getDetailedList query the greenDAO DAOs held by App, and getEnclosureList
 * parses the enclosure JSON with Gson. The setters for create, update and finish dates normalise
 * their input through DateUtils, but the constructor assigns those fields unchanged. Several
 * getters turn null into "" while the rest return raw values.
 */
package com.drasatro.zhiliao.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.DetailedListDao;
import com.drasatro.zhiliao.data.params.VersionParams;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.util.DateUtils;
import app.util.KeyValueStore;

import app.util.Labels;
import com.google.gson.Gson;
import config.AppConfig;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * equals and compareTo use different keys: equals looks only at localId, while compareTo can
 * return 0 for distinct events whose sort key and createDate match, so a sorted set would merge
 * them.
 */
public class Event extends VersionParams implements Serializable, MultiItemEntity, Comparable<Event>,
        Cloneable, IPrintHtml {

    /**
     * Kept fixed so Java serialization does not derive a new id whenever members change.
     */
    private static final long serialVersionUID = 1L;
    private static final String TAG = Event.class.getSimpleName();

    //局部主键
    private String localId;

    //操作
    private int dataStatus; //数据状态
    private String addChildEventList;

    //用户与原始
    private String userGuid;
    private String originId; //事件的原始ID

    //基础
    private String eventTitle; //事件标题
    private int eventTitleType; //标题类型
    /**
     * Not a constructor parameter; only setTagList fills it, while tagIds comes through the
     * constructor.
     */
    private String tagList;
    private String tagIds;

    //状态和日期
    private int isAssign;
    private String assignUser;
    /**
     * getTargetDateStart returns "" when this is null or empty, and compareTo's target-date order
     * depends on that.
     */
    private String targetDateStart; //目标开始日期
    /**
     * Returned raw by its getter, so it may be null, unlike the start date.
     */
    private String targetDateEnd; //目标结束日期
    private String remindDate; //提醒日期

    //周期
    private int repeatType; //重复类型
    private String repeatJson;
    private String endOfMonth;
    private String endRepeatDate; //终止重复日期
    private int isFinishRepeat; //是否完成当前重复

    //其他
    private int priorityLevel; //事件优先级
    private String detailedListId;
    private String detailedListShareCode;
    private String sort;
    private int eventStatus; //事件状态
    private String finishDate;
    private int isTop;
    private int calendarType;
    /**
     * Parsed by getEnclosureList; enclosureCount is kept separately and nothing here derives it
     * from this JSON.
     */
    private String enclosure; //附件 JSON
    private int enclosureCount; //附件数量

    //同步
    private String syncTimestamp; //上次数据同步时间
    /**
     * This and childCompareTimestamp are not constructor parameters and stay null until their
     * setters run.
     */
    private String compareTimestamp;
    private String childCompareTimestamp;

    private String shareCode;

    //创建和更新
    private String createDate;
    private String updateDate;
    private String remark;

    //保留字段
    private int public1;
    private String public2;

    /**
     * Fixed view type 2 for the multi-item adapter; FinishedItem rows return 5, so both can share
     * one list.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * transient keeps this public display flag out of Java serialization and, by Gson's default,
     * out of JSON.
     */
    public transient boolean plan7DaysAfterStyle = false;

    /**
     * The comparison key comes from the stored "order" setting: 2 sorts by title, 3 by priority
     * descending, 4 by target start date; 1 or any other value uses only the createDate tie-break.
     */
    @Override
    public int compareTo(Event o) {
        int result = 0;
        Context context = App.appContext;
        // Defaults to 1 when nothing is stored, which sorts by creation date alone.
        int order = (int) KeyValueStore.getValue("order", 1);
        switch (order) {
            case 1:
                break;
            case 2:
                //根据标题
                result = getEventTitle().compareTo(o.getEventTitle());
                break;
            case 3:
                //重要顺序
                result = o.getPriorityLevel() - getPriorityLevel();
                break;

            case 4:
                //根据目标时间
                if (TextUtils.isEmpty(o.getTargetDateStart()) || TextUtils.isEmpty(getTargetDateStart())) {
                    result = o.getTargetDateStart().compareTo(getTargetDateStart());
                } else {
                    result = getTargetDateStart().compareTo(o.getTargetDateStart());
                }
                break;
        }

        // Ties fall back to createDate in reverse string order, so newer events come first.
        if (result == 0) {
            //结果相同时根据创建时间排序
            result = o.getCreateDate().compareTo(getCreateDate());
        }
        return result;

    }

    /**
     * Shows only the last six characters of localId, so localId must be at least six characters
     * long; status text comes from Labels.statusName.
     */
    @Override
    public String toHtmlString() {
        String strBuilder = "<font color=\"#FFFFF\">" +
                "（" +
                " ID【 " +
                localId.substring(localId.length() - 6) +
                "\t】 " +
                "状态【" +
                Labels.statusName(dataStatus) +
                "】\t" +
                "名称【" +
                eventTitle +
                "】 " +
                "）" +
                "</font>";
        return strBuilder;
    }

    /**
     * Same six-character id slice as toHtmlString, but title before status and no font tag.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("（")
                .append("ID【")
                .append(localId.substring(localId.length() - 6))
                .append("】 ")
                .append("名称【")
                .append(eventTitle)
                .append("】 ")
                .append("状态【")
                .append(Labels.statusName(dataStatus))
                .append("】")
                .append("）");
        return builder.toString();
    }

    public Event() {

    }

    /**
     * createDate, updateDate and finishDate are stored as given here, bypassing the normalisation
     * their setters apply.
     */
    public Event(String localId, int dataStatus, String userGuid, String originId,
                 String eventTitle, int eventTitleType, String targetDateStart,
                 String targetDateEnd, String remindDate, int repeatType, String repeatJson,
                 String endOfMonth, String endRepeatDate, int isFinishRepeat,
                 int priorityLevel, String syncTimestamp, String detailedListId,
                 String sort, int eventStatus, String finishDate, int isTop, String createDate,
                 String updateDate, String remark, int calendarType, String enclosure,
                 int enclosureCount, String tagIds, int isAssign,
                 String assignUser, String detailedListShareCode, String shareCode,
                 int public1, String public2) {
        this.localId = localId;
        this.dataStatus = dataStatus;
        this.userGuid = userGuid;
        this.originId = originId;
        this.eventTitle = eventTitle;
        this.eventTitleType = eventTitleType;
        this.targetDateStart = targetDateStart;
        this.targetDateEnd = targetDateEnd;
        this.remindDate = remindDate;
        this.repeatType = repeatType;
        this.repeatJson = repeatJson;
        this.endOfMonth = endOfMonth;
        this.endRepeatDate = endRepeatDate;
        this.isFinishRepeat = isFinishRepeat;
        this.priorityLevel = priorityLevel;
        this.syncTimestamp = syncTimestamp;
        this.detailedListId = detailedListId;
        this.sort = sort;
        this.eventStatus = eventStatus;
        this.finishDate = finishDate;
        this.isTop = isTop;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.remark = remark;
        this.calendarType = calendarType;
        this.enclosure = enclosure;
        this.enclosureCount = enclosureCount;
        this.tagIds = tagIds;
        this.isAssign = isAssign;
        this.assignUser = assignUser;
        this.detailedListShareCode = detailedListShareCode;
        this.shareCode = shareCode;
        this.public1 = public1;
        this.public2 = public2;
    }

    /**
     * Pushes the end forward by the start-to-end span: start 10:00 and end 12:00 give a two-hour
     * span and a result of 14:00, formatted by DateUtils.formatCompact. Only targetDateEnd is
     * checked for emptiness before both dates are parsed, and no field is changed.
     */
    private String getNextRepeatTargetDateEnd() {
        if (!TextUtils.isEmpty(this.targetDateEnd)) {
            Calendar targetDateEndCal = DateUtils.parseCalendar(this.targetDateEnd);
            Calendar targetDateStartCal = DateUtils.parseCalendar(this.targetDateStart);
            //把结束日期再加上开始与结束之间的毫秒数
            long diffMillis = targetDateEndCal.getTimeInMillis() - targetDateStartCal.getTimeInMillis();
            targetDateEndCal.add(Calendar.MILLISECOND, (int) diffMillis);
            return DateUtils.formatCompact(targetDateEndCal.getTimeInMillis());
        } else {
            return null;
        }
    }

    /**
     * Shallow copy through Object.clone, then a new localId and fresh create and update dates, so
     * the copy never equals the original; reference fields are shared, and null is returned if
     * cloning throws.
     */
    @Override
    public Event clone() {
        Event cloneEvent = null;
        try {
            cloneEvent = (Event) super.clone();
            cloneEvent.setLocalId(AppConfig.generateId());
            String nowDate = DateUtils.now();
            cloneEvent.setCreateDate(nowDate);
            cloneEvent.setUpdateDate(nowDate);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneEvent;
    }

    /**
     * Keeps localId and dates, so the result equals this event under equals, unlike clone.
     */
    public Event pureClone() {
        Event cloneEvent = null;
        try {
            cloneEvent = (Event) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneEvent;
    }

    /**
     * Identity is localId alone; the other event's localId is dereferenced, so it must be
     * non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Event) {
            return ((Event) obj).getLocalId().equals(localId);
        }
        return false;
    }

    public String getAddChildEventList() {
        return addChildEventList;
    }

    public String getAssignUser() {
        return assignUser;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public String getChildCompareTimestamp() {
        return childCompareTimestamp;
    }

    /**
     * Counts ChildEvent rows whose LocalEventId matches and whose DataStatus is not 4, querying
     * the database on each call; an empty localId returns 0 without a query.
     */
    public long getChildEventCount() {
        if (TextUtils.isEmpty(localId)) return 0;
        return App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.LocalEventId.eq(localId)).where(ChildEventDao.Properties.DataStatus.notEq(4)).count();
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

    /**
     * Finds the DetailedList whose Uuid equals detailedListId; null when the id is empty or,
     * through greenDAO's unique(), when no row matches.
     */
    public DetailedList getDetailedList() {
        if (TextUtils.isEmpty(detailedListId))
            return null;
        return (DetailedList) App.getDetailedListDao().queryBuilder().where(DetailedListDao.Properties.Uuid.eq(detailedListId)).unique();

    }

    /**
     * null becomes ""; getDetailedListShareCode next to it returns the raw value.
     */
    public String getDetailedListId() {
        return detailedListId == null ? "" : detailedListId;
    }

    public String getDetailedListShareCode() {
        return detailedListShareCode;
    }

    public String getEnclosure() {
        return enclosure == null ? "" : enclosure;
    }

    public int getEnclosureCount() {
        return enclosureCount;
    }

    /**
     * Reads the raw field: Gson returns null for a null or empty string, which becomes an empty
     * list, while malformed JSON throws JsonSyntaxException.
     */
    public List<Enclosure> getEnclosureList() {
        List<Enclosure> list = (List<Enclosure>) new Gson().fromJson(enclosure,
                new TypeToken<List<Enclosure>>() {
                }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public String getEndOfMonth() {
        return endOfMonth;
    }

    public String getEndRepeatDate() {
        return endRepeatDate;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public int getEventTitleType() {
        return eventTitleType;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public int getIsAssign() {
        return isAssign;
    }

    public int getIsFinishRepeat() {
        return isFinishRepeat;
    }

    public int getIsTop() {
        return isTop;
    }


    public String getLocalId() {
        return localId;
    }

    public String getOriginId() {
        return originId;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public int getPublic1() {
        return public1;
    }

    public String getPublic2() {
        return public2;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public String getRepeatJson() {
        return repeatJson;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getSort() {
        return sort;
    }

    /**
     * null becomes "", as with getUserGuid and getDetailedListId.
     */
    public String getSyncTimestamp() {
        return syncTimestamp == null ? "" : syncTimestamp;
    }

    public String getTagIds() {
        return tagIds;
    }

    public String getTagList() {
        return tagList;
    }

    public String getTargetDateEnd() {
        return targetDateEnd;
    }

    public String getTargetDateStart() {
        return TextUtils.isEmpty(targetDateStart) ? "" : targetDateStart;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUserGuid() {
        return userGuid == null ? "" : userGuid;
    }

    public void setAddChildEventList(String addChildEventList) {
        this.addChildEventList = addChildEventList;
    }

    public void setAssignUser(String assignUser) {
        this.assignUser = assignUser;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    public void setChildCompareTimestamp(String childCompareTimestamp) {
        this.childCompareTimestamp = childCompareTimestamp;
    }

    public void setCompareTimestamp(String compareTimestamp) {
        this.compareTimestamp = compareTimestamp;
    }

    /**
     * Stores the input after DateUtils strips a time-zone offset and reformats it, so the stored
     * text can differ from the argument; setFinishDate and setUpdateDate do the same.
     */
    public void setCreateDate(String createDate) {
        this.createDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(createDate));
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setDetailedListId(String detailedListId) {
        this.detailedListId = detailedListId;
    }

    public void setDetailedListShareCode(String detailedListShareCode) {
        this.detailedListShareCode = detailedListShareCode;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }

    public void setEnclosureCount(int enclosureCount) {
        this.enclosureCount = enclosureCount;
    }

    public void setEndOfMonth(String endOfMonth) {
        this.endOfMonth = endOfMonth;
    }

    public void setEndRepeatDate(String endRepeatDate) {
        this.endRepeatDate = endRepeatDate;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventTitleType(int eventTitleType) {
        this.eventTitleType = eventTitleType;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(finishDate));
    }

    public void setIsAssign(int isAssign) {
        this.isAssign = isAssign;
    }

    public void setIsFinishRepeat(int isFinishRepeat) {
        this.isFinishRepeat = isFinishRepeat;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public void setPublic1(int public1) {
        this.public1 = public1;
    }

    public void setPublic2(String public2) {
        this.public2 = public2;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public void setRepeatJson(String repeatJson) {
        this.repeatJson = repeatJson;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSyncTimestamp(String syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public void setTargetDateEnd(String targetDateEnd) {
        this.targetDateEnd = targetDateEnd;
    }

    public void setTargetDateStart(String targetDateStart) {
        this.targetDateStart = targetDateStart;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = DateUtils.formatDateTime(DateUtils.stripTimeZoneOffset(updateDate));
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
