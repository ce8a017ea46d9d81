/*
 * Flattens the queried list of modified child events into single emissions, after writing stage
 * 9's divider and count to the sync log.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ChildEvent;
import app.log.Logger;

import java.util.List;

public final class ChildEventUpdateStep implements rx.functions.Func1 {

    /**
     * Sync stage 9 logs how many modified child events are to be uploaded, then emits them one at a
     * time.
     */
    @Override
    public final Object call(Object o) {
        // Unchecked cast: the previous step must emit a List, or a ClassCastException fails the
        // chain.
        List<ChildEvent> result = (List<ChildEvent>) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "9.\t子事件\t【UPDATE】：" + result.size() + "个");
        return rx.Observable.from(result);
    }
}
