package app.sync;

import java.util.LinkedHashSet;

public final class SetCollector implements wb.e, s7.j {

    @Override
    public Object call_2(Object object) {
        return SyncApi.queryEventsByDataStatus(3);
    }

    @Override
    public Object e() {
        // Supplies an insertion-ordered set, so duplicates drop and order stays.
        return new LinkedHashSet<>();
    }
}
