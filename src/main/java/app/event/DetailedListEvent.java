/*
 * Event-bus message that pairs the changed list with its change code; both fields stay public and
 * mutable.
 */
package app.event;

import com.drasatro.zhiliao.data.model.DetailedList;

/**
 * A detailed list was created (1), updated (3) or deleted (4).
 */
public class DetailedListEvent {
    public int type;
    public DetailedList list;

    public DetailedListEvent(int type, DetailedList list) {
        this.type = type;
        this.list = list;
    }
}
