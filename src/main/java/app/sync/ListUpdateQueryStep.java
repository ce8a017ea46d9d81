/*
 * Pipeline step that ignores its input and loads the lists with status 3.
 */
package app.sync;

import rx.functions.Func1;

public final class ListUpdateQueryStep implements Func1 {

    @Override
    public final Object call(Object lists) {
        return EventSync.queryDetailedListsByDataStatus(3);
    }
}
