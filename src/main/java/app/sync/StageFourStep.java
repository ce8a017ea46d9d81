package app.sync;

public final class StageFourStep implements wb.e {

    /**
     * Loads the events with data status 4 and ignores the input.
     */
    @Override
    public final Object call_2(Object o) {
        return EventSync.queryEventsByDataStatus(4);
    }
}
