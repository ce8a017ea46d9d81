/*
 * Pipeline step that supplies the deleted lists from the local store.
 */
package app.sync;

public final class ListDeleteQueryStep implements rx.functions.Func1
{

    @Override
    public Object call (Object o)
    {
        // Ignores its input and emits the detailed lists with status 4.
        return EventSync.queryDetailedListsByDataStatus (4);
    }
}
