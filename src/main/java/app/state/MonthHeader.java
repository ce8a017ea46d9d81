/*
 * Single heading for the plan list's later days of the month, after the day rows; it holds no
 * events of its own and takes its label from the stored start.
 */
package app.state;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.util.DateUtils;

/**
 * Row of the plan list for the rest of the current month after the seven day rows, item type 4.
 */
public class MonthHeader implements MultiItemEntity {
    /**
     * Start of the first event in it, "yyyyMMddHHmmss".
     */
    public String date;

    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * The month's name, e.g. "三月".
     */
    @Override
    public String toString() {
        return DateUtils.monthName(date);
    }
}
