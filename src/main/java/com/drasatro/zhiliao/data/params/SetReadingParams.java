/*
 * Request body that names the id of the item marked as read, plus an int type; only the id can be
 * read back.
 */
package com.drasatro.zhiliao.data.params;

public class SetReadingParams {
    private int readedId;
    private int type;

    public int getReadedId() {
        return readedId;
    }

    public void setReadedId(int readedId) {
        this.readedId = readedId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
