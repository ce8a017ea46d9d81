/*
 * Request body that moves a set of events to another detailed list. It holds an update date and
 * two compare timestamps, one for events and one for child events, all as strings. Only the list
 * id and the local ids can be read back.
 */
package com.drasatro.zhiliao.data.params;

/**
 * detailedListId is "" for no list; localIds is the comma-joined local ids of the events to move.
 */
public class UpdateEventsDetailedListParams {
    private String detailedListId;
    private String updateDate;
    private String localIds;
    private String compareTimestamp;
    private String childCompareTimestamp;

    public String getDetailedListId() {
        return detailedListId;
    }

    public String getLocalIds() {
        return localIds;
    }

    public void setChildCompareTimestamp(String childCompareTimestamp) {
        this.childCompareTimestamp = childCompareTimestamp;
    }

    public void setCompareTimestamp(String compareTimestamp) {
        this.compareTimestamp = compareTimestamp;
    }

    public void setDetailedListId(String detailedListId) {
        this.detailedListId = detailedListId;
    }

    /**
     * Takes the ids already joined, for example "a,b"; unlike DeleteEventsParams, this class does
     * no joining itself.
     */
    public void setLocalIds(String localIds) {
        this.localIds = localIds;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
