/*
 * Pipeline step that replaces its input with the events that have status 4.
 */
package app.sync;

public final class EventDeleteQueryStep implements rx.functions.Func1 {

    /**
     * Loads the events with data status 4 and ignores the input.
     */
    @Override
    public final Object call(Object o) {
        return EventSync.queryEventsByDataStatus(4);
    }
}
