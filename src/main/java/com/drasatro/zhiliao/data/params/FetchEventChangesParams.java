package com.drasatro.zhiliao.data.params;

public class FetchEventChangesParams {
    private String syncTimestamp;

    /**
     * No timestamp (null, sent as no field) reads as "", the start of the changes.
     */
    public String getSyncTimestamp() {
        return syncTimestamp == null ? "" : syncTimestamp;
    }

    public void setSyncTimestamp(String syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }
}
