/*
 * Flattens the list of child events to add into single emissions, after logging a separator and
 * step 8 with the count. The same class also serves as a Gson ObjectConstructor that yields an
 * empty ConcurrentSkipListMap.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;
import app.log.Logger;

import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ChildEventBatchStep implements rx.functions.Func1, com.google.gson.internal.ObjectConstructor {
    /**
     * The class has no fields, so this shared instance and any new instance behave the same.
     */
    public static final ChildEventBatchStep INSTANCE = new ChildEventBatchStep();

    @Override
    public Object call(Object o) {
        List<ChildEvent> result = (List<ChildEvent>) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "8.\t子事件\t【ADD】：" + result.size() + "个");
        return rx.Observable.from(result);
    }

    @Override
    public Object construct() {
        // The map keeps keys sorted, so keys stored in it must be mutually comparable.
        return new ConcurrentSkipListMap<>();
    }
}
