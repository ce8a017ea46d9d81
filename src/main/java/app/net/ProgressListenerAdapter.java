/*
 * Wraps an UploadProgressHandler as a ProgressListener; ProgressRequestBody casts back to this
 * type to reach the handler.
 */
package app.net;

import app.transfer.ProgressListener;
import app.upload.UploadProgressHandler;

public final class ProgressListenerAdapter implements ProgressListener
{
    public final UploadProgressHandler state;

    public ProgressListenerAdapter(UploadProgressHandler state) {
        this.state = state;
    }
}
