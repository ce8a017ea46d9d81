/*
 * Provides an Rx step that loads the events with status 3, and a Gson constructor for set types.
 */
package app.sync;

import java.util.LinkedHashSet;

public final class EventUpdateQueryStep implements rx.functions.Func1, com.google.gson.internal.ObjectConstructor {

    @Override
    public Object call(Object object) {
        // The input is ignored.
        return EventSync.queryEventsByDataStatus(3);
    }

    @Override
    public Object construct() {
        // Supplies an insertion-ordered set, so duplicates drop and order stays.
        return new LinkedHashSet<>();
    }
}
