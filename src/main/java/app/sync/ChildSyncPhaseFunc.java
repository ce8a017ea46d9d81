package app.sync;

public final class ChildSyncPhaseFunc implements wb.e
{

    @Override
    public Object call_2 (Object o)
    {
        // Ignores its input and emits the detailed lists with status 4.
        return EventSync.queryDetailedListsByDataStatus (4);
    }
}
