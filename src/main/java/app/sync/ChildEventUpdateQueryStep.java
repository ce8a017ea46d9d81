/*
 * Serves two roles: an Rx step that returns the child events with status 3, and a Gson constructor
 * for collection types.
 */
package app.sync;

import java.util.ArrayDeque;

public final class ChildEventUpdateQueryStep implements rx.functions.Func1, com.google.gson.internal.ObjectConstructor {

    public static final ChildEventUpdateQueryStep INSTANCE = new ChildEventUpdateQueryStep();

    @Override
    public Object call(Object object) {
        // The input is ignored; returns child events with data status 3.
        return EventSync.queryChildEventsByDataStatus(3);
    }

    @Override
    public Object construct() {
        // Builds a new deque on every call, so parsed collections never share storage.
        return new ArrayDeque<>();
    }
}
