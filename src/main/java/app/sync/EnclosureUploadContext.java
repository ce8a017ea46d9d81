/*
 * Carries the upload action and its subscriber; PictureUploader casts its UploadCallback back to
 * this class to reach both.
 */
package app.sync;

public final class EnclosureUploadContext implements SyncTokenManager.UploadCallback {

    public final EnclosureUploadAction uploadAction;
    public final rx.Subscriber callback;

    public EnclosureUploadContext(EnclosureUploadAction uploadAction, rx.Subscriber subscriber) {
        this.uploadAction = uploadAction;
        this.callback = subscriber;
    }
}
