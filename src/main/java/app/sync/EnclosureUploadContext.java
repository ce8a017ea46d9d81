package app.sync;

/**
 * Holds the action and its subscriber so PictureUploader can report the result.
 */
public final class EnclosureUploadContext implements SyncTokenManager.UploadCallback {

    public final EnclosureUploadAction uploadAction;
    public final sb.k_2 callback;

    public EnclosureUploadContext(EnclosureUploadAction uploadAction, sb.k_2 subscriber) {
        this.uploadAction = uploadAction;
        this.callback = subscriber;
    }
}
