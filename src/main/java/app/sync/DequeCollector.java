package app.sync;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayDeque;

public final class DequeCollector implements wb.e, n1.d_2, s7.j {

    public static final DequeCollector INSTANCE = new DequeCollector();

    @Override
    public Object call_2(Object object) {
        // The input is ignored; returns child events with data status 3.
        return SyncApi.queryChildEventsByDataStatus(3);
    }

    @Override
    public Object e() {
        return new ArrayDeque<>();
    }

    @Override
    public Object c(JsonReader reader, float scale) throws IOException {
        // Rounded after scaling: 2.4 at scale 2 gives 5.
        return Math.round(n1.b_2.d(reader) * scale);
    }
}
