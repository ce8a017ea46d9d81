package app.sync;

public final class NeverCancelled implements p8.u {

    /**
     * Always false, so this upload has no cancel flag.
     */
    @Override
    public boolean isCancelled() {
        return false;
    }
}
