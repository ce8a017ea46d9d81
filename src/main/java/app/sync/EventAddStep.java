/*
 * Flattens the new events into single emissions for upload, after logging the divider and their
 * count.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Event;
import app.log.Logger;

import java.util.List;

/**
 * Serves as sync stage 7, which logs the event add count.
 */
public final class EventAddStep implements rx.functions.Func1 {
    /**
     * The step holds no state, so one shared instance can serve every sync run.
     */
    public static final EventAddStep INSTANCE = new EventAddStep();

    @Override
    public Object call(Object o) {
        List<Event> result = (List<Event>) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "7.\t事件\t【ADD】：" + result.size() + "个");
        // An empty list completes at once without emitting anything.
        return rx.Observable.from(result);
    }
}
