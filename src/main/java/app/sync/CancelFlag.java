/*
 * Cancellation signal that returns the shared SyncTokenManager.cancelled flag each time the
 * uploader polls it.
 */
package app.sync;

import com.qiniu.android.storage.UpCancellationSignal;

public final class CancelFlag implements UpCancellationSignal {
    @Override
    public boolean isCancelled() {
        return SyncTokenManager.cancelled;
    }
}
