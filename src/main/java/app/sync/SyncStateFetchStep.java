package app.sync;

public final class SyncStateFetchStep implements wb.e {

    /**
     * Ignores its input and starts a fresh sync-changes query.
     */
    @Override
    public final Object call_2(Object o) {
        return sb.e.m(new SyncChangesQuery()).k(gc.a_2.b());
    }
}
