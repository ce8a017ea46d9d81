/*
 * Error callback for API subscriptions; it casts whatever it receives to Throwable and forwards it
 * to the wrapped subscriber's onError.
 */
package app.sync;

public final class ErrorForwardCallback implements rx.functions.Action1 {

    public final rx.Subscriber callback;
    public final int kind;

    public ErrorForwardCallback(rx.Subscriber callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void call(Object o) {
        // Every kind value falls into the default branch, so kind does not change the behaviour.
        switch (kind) {
            default:
                callback.onError((Throwable) o);
                break;
        }
    }
}
