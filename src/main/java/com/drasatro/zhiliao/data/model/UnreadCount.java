/*
 * Holds the unread notification count; as an int it reads 0 when never filled.
 */
package com.drasatro.zhiliao.data.model;

public class UnreadCount {
    private int notificationCount;

    public int getNotificationCount() {
        return notificationCount;
    }
}
