/*
 * An unchecked exception with a fixed message, used to signal that an operation was canceled.
 */
package app.cancel;

public final class CanceledException extends RuntimeException {
    public CanceledException() {
        super("The operation has been canceled.");
    }
}
