/*
 * Logs only the throwable's string form, with no stack trace, under "Rx", a tag the debug panel
 * does not accept.
 */
package app.log;

import rx.functions.Action1;

/**
 * Error callback for subscriptions whose failure needs no handling beyond a log line.
 */
public final class ErrorLogAction implements Action1<Throwable> {
    @Override
    public final void call(Throwable throwable) {
        Logger.log("Rx", String.valueOf(throwable));
    }
}
