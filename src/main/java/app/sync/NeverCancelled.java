/*
 * Cancellation signal that always reports false; AvatarUploader uses it, so its uploads can't be
 * stopped through the signal.
 */
package app.sync;

import com.qiniu.android.storage.UpCancellationSignal;

public final class NeverCancelled implements UpCancellationSignal {

    @Override
    public boolean isCancelled() {
        return false;
    }
}
