/*
 * Holds one batch of event changes: events to update, events to delete and an integer isGetNext,
 * all plain fields with no checks. The lists are returned as stored and may be null.
 */
package com.drasatro.zhiliao.data.model;

import java.util.List;

public class EventChanges {
    private List<Event> updateList;
    private List<Event> deleteList;
    private int isGetNext;

    public List<Event> getDeleteList() {
        return deleteList;
    }

    public int getIsGetNext() {
        return isGetNext;
    }

    public List<Event> getUpdateList() {
        return updateList;
    }

    public void setDeleteList(List<Event> deleteList) {
        this.deleteList = deleteList;
    }

    public void setIsGetNext(int isGetNext) {
        this.isGetNext = isGetNext;
    }

    public void setUpdateList(List<Event> updateList) {
        this.updateList = updateList;
    }


}
