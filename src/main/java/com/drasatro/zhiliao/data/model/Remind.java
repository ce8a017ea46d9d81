/*
 * Remind is one reminder time for a user, either daily or tied to an event through linkedId. Its
 * HTML text, equality and id are all built from slices of remindTime plus the linked and user ids,
 * so remindTime must be at least twelve characters long. The stored id field is never returned;
 * getId derives a key instead.
 */
package com.drasatro.zhiliao.data.model;

import android.text.TextUtils;

public class Remind implements IPrintHtml {

    /**
     * Values for type; a new Remind has type 0, so it counts as an event reminder.
     */
    public static final int TYPE_DAILY = 1;
    public static final int TYPE_EVENT = 0;
    private String id;
    private String linkedId;
    private String remindTime;
    private String userGuid;
    private int status;
    private int type;

    /**
     * The branch depends on whether linkedId is empty, not on type: empty prints 每日 with the
     * status text, otherwise 事件 with the last six characters of linkedId, which then needs at
     * least six characters.
     */
    @Override
    public String toHtmlString() {
        StringBuilder builder;
        if (TextUtils.isEmpty(linkedId)) {
            builder = new StringBuilder("<font color=\"#FFFFF\">（时间【");
            builder.append(remindTime).append("】 类型【每日】");
            builder.append(" 状态【").append(getStatusText());
        } else {
            builder = new StringBuilder("<font color=\"#FFFFF\">（时间【");
            builder.append(remindTime).append("】 类型【事件】");
            builder.append(" 所属【").append(linkedId.substring(linkedId.length() - 6));
        }
        // Closes whichever bracket the branch opened last, status or owner.
        builder.append("】）</font>");
        return builder.toString();
    }

    public Remind() {
    }

    public Remind(String id, String remindTime, String linkedId, int status, String userGuid, int type) {
        this.id = id;
        this.remindTime = remindTime;
        this.linkedId = linkedId;
        this.status = status;
        this.userGuid = userGuid;
        this.type = type;
    }

    /**
     * Only this reminder's type picks the rule, and linkedId is never compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Remind) {
            Remind o = ((Remind) obj);
            if (getType() == TYPE_DAILY) {
                // Daily reminders match on characters 8 to 11 of remindTime plus userGuid,
                // ignoring the first eight characters; other types match on the first twelve
                // characters.
                return getRemindTime().substring(8, 12).equals(o.getRemindTime().substring(8, 12)) && getUserGuid().equals(o.getUserGuid());
            } else {
                return getRemindTime().substring(0, 12).equals(o.getRemindTime().substring(0, 12)) && getUserGuid().equals(o.getUserGuid());
            }
        }
        return false;
    }

    /**
     * Concatenates type, linkedId, the first twelve characters of remindTime and userGuid; with
     * type 0 and no linked id the key is "0" followed by the time slice and the user id.
     */
    public String getId() {
        return type + getLinkedId() + remindTime.substring(0, 12) + getUserGuid();
    }

    public String getLinkedId() {
        return linkedId == null ? "" : linkedId;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 0 gives 关闭 and any other value gives 开启.
     */
    public String getStatusText() {
        return status == 0 ? "关闭" : "开启";
    }

    public int getType() {
        return type;
    }

    public String getUserGuid() {
        return userGuid == null ? "" : userGuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
