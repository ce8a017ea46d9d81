/*
 * Splits the deleted detailed lists into single emissions, after writing the divider and their
 * count to the sync log.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.DetailedList;
import app.log.Logger;

import java.util.List;

public final class ListDeleteStep implements rx.functions.Func1 {

    /**
     * Sync stage 4 logs how many deleted lists are to be uploaded, then emits them one at a time.
     */
    @Override
    public final Object call(Object o) {
        // Unchecked cast; the previous step must emit a List of DetailedList.
        List<DetailedList> result = (List<DetailedList>) o;
        Logger.log("Sync", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
        Logger.log("Sync", "4.\t清单\t【DELETE】：" + result.size() + "个");
        return rx.Observable.from(result);
    }
}
