package app.sync;

import wb.Func1;

public final class ChildListMapper implements Func1 {

    @Override
    public final Object call(Object lists) {
        return SyncApi.queryDetailedListsByDataStatus(3);
    }
}
