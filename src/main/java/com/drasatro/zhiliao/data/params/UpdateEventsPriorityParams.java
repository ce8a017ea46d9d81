/*
 * Request body that sets one priority level on a set of events, along with an update date and
 * compare timestamps for events and child events. Only the level and the local ids can be read
 * back.
 */
package com.drasatro.zhiliao.data.params;

/**
 * localIds is the comma-joined local ids of the events to change.
 */
public class UpdateEventsPriorityParams {
    /**
     * An int that stays 0 until setPriorityLevel is called.
     */
    private int priorityLevel;
    private String updateDate;
    private String localIds;
    private String compareTimestamp;
    private String childCompareTimestamp;

    public String getLocalIds() {
        return localIds;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setChildCompareTimestamp(String childCompareTimestamp) {
        this.childCompareTimestamp = childCompareTimestamp;
    }

    public void setCompareTimestamp(String compareTimestamp) {
        this.compareTimestamp = compareTimestamp;
    }

    /**
     * Takes the ids already joined, for example "a,b"; nothing is joined here.
     */
    public void setLocalIds(String localIds) {
        this.localIds = localIds;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
