package app.sync;

import rx.functions.Func1;

public final class ChildListMapper implements Func1 {

    @Override
    public final Object call(Object lists) {
        return EventSync.queryDetailedListsByDataStatus(3);
    }
}
