/*
 * Pipeline step that replaces its input with the child events that have data status 4.
 */
package app.sync;

public final class ChildEventDeleteQueryStep implements rx.functions.Func1 {

    /**
     * Loads the child events with data status 4 and ignores the input.
     */
    @Override
    public final Object call(Object o) {
        return EventSync.queryChildEventsByDataStatus(4);
    }
}
