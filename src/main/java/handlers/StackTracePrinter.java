/*
 * Prints an RxJava error's stack trace; the argument must be a Throwable.
 */
package handlers;

import rx.functions.Action1;

/**
 * Logs an error of the reminder poll.
 */
public final class StackTracePrinter implements Action1 {
    @Override
    public final void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
