package app.sync;

import java.util.ArrayDeque;

public final class DequeCollector implements rx.functions.Func1, com.google.gson.internal.ObjectConstructor {

    public static final DequeCollector INSTANCE = new DequeCollector();

    @Override
    public Object call(Object object) {
        // The input is ignored; returns child events with data status 3.
        return EventSync.queryChildEventsByDataStatus(3);
    }

    @Override
    public Object construct() {
        return new ArrayDeque<>();
    }
}
