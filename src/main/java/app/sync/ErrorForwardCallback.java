package app.sync;

public final class ErrorForwardCallback implements wb.b_2 {

    public final sb.k_2 callback;
    public final int kind;

    public ErrorForwardCallback(sb.k_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * kind is stored, but every kind forwards the throwable to onError.
     */
    @Override
    public final void call(Object o) {
        switch (kind) {
            default:
                callback.onError((Throwable) o);
                break;
        }
    }
}
