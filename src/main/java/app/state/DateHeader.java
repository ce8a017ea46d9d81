/*
 * Marks one day in the plan list; its label comes from the stored start time, and its item type
 * lets the adapter pick the day row layout.
 */
package app.state;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.util.DateUtils;

/**
 * Day row of the plan list, item type 1, above the events of that day.
 */
public class DateHeader implements MultiItemEntity {
    /**
     * Start of the day's first event, "yyyyMMddHHmmss".
     */
    public String date;

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Month and day, e.g. "03月05日".
     */
    @Override
    public String toString() {
        return DateUtils.toCompactDate(date);
    }
}
