/*
 * Pipeline step that loads the events with data status 2 and ignores its input.
 */
package app.sync;

public final class EventAddQueryStep implements rx.functions.Func1 {

    @Override
    public final Object call(Object o) {
        return EventSync.queryEventsByDataStatus(2);
    }
}
