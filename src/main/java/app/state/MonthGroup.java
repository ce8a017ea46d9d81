/*
 * Folding row for a later month. It keeps the month's events in its own list and exposes its
 * expansion through ListStateHolder's selection.
 */
package app.state;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasatro.zhiliao.data.model.Event;

import java.util.ArrayList;

import app.util.DateUtils;

/**
 * Foldable month row of the plan list, item type 3; its events follow it while it is expanded.
 */
public class MonthGroup implements MultiItemEntity, ListStateHolder<Event> {
    /**
     * Start of the month's first event, "yyyyMMddHHmmss".
     */
    public String date;

    public ArrayList<Event> events;

    public boolean expanded;

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public boolean isSelected() {
        return expanded;
    }

    @Override
    public ArrayList getItems() {
        // Returns the list itself, not a copy, so changes made through it alter the group.
        return events;
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected and expanded are one flag.
        expanded = selected;
    }

    /**
     * Top level row.
     */
    @Override
    public int getCount() {
        return 0;
    }

    /**
     * The month's name, e.g. "三月".
     */
    @Override
    public String toString() {
        return DateUtils.monthName(date);
    }
}
