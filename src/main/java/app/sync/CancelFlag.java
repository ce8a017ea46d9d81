package app.sync;

/**
 * Reads a shared static flag, so one change affects every upload.
 */
public final class CancelFlag implements p8.u {
    @Override
    public boolean isCancelled() {
        return SyncTokenManager.cancelled;
    }
}
