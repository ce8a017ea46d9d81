/*
 * Holds one int, dataTo, which can be read but has no setter here, so it stays 0 unless filled
 * some other way.
 */
package com.drasatro.zhiliao.data.params;

public class DataToParams {
    private int dataTo;

    public int getDataTo() {
        return dataTo;
    }
}
