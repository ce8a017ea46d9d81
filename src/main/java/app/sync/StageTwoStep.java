package app.sync;

public final class StageTwoStep implements wb.e {

    @Override
    public final Object call_2(Object o) {
        return EventSync.queryEventsByDataStatus(2);
    }
}
