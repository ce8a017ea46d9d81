/*
 * Request body carrying one sync timestamp, kept as a string.
 */
package com.drasatro.zhiliao.data.params;

public class FetchEventChangesParams {
    private String syncTimestamp;

    public void setSyncTimestamp(String syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }
}
