/*
 * Uploads an enclosure file once a token is ready, then settles the enclosure's subscriber. The
 * local file is put synchronously under its own name. On success the rows get data status 0, and
 * the enclosure is emitted before completion. Otherwise the rows get status 2 and an error is
 * signalled.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Token;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import common.FilePaths;

public final class PictureUploader implements SyncTokenManager.TokenCallback {

    public final String fileName;
    public final SyncTokenManager.UploadCallback callback;

    /**
     * The constructor only accepts EnclosureUploadContext, so the casts to it below always hold.
     */
    public PictureUploader(String fileName, EnclosureUploadContext callback) {
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onTokenReady(Token token) {
        // 上传
        UploadManager uploader = SyncTokenManager.getSyncClient();
        File inputFile = new File(FilePaths.localDir.concat(fileName));
        String uploadToken = token.getPictureToken();
        UploadOptions options = new UploadOptions(null, null, false, null, new CancelFlag());
        // syncPut blocks until the upload ends. With a cached token this runs inside
        // EnclosureUploadAction.call on the subscribing thread. CancelFlag lets the shared flag
        // abort it.
        ResponseInfo result = uploader.syncPut(inputFile, fileName, uploadToken, options);
        if (result.isOK()) {
            ((EnclosureUploadContext) callback).uploadAction.updateDataStatus(0);
            ((EnclosureUploadContext) callback).callback.onNext(((EnclosureUploadContext) callback).uploadAction.enclosure);
            ((EnclosureUploadContext) callback).callback.onCompleted();
        } else {
            ((EnclosureUploadContext) callback).uploadAction.updateDataStatus(2);
            ((EnclosureUploadContext) callback).callback.onError(new Throwable("附件上传删除失败：" + ((EnclosureUploadContext) callback).uploadAction.enclosure.toHtmlString()));
        }
    }

    @Override
    public void onTokenFailed(Throwable e) {
        // Without a token nothing is uploaded: the rows go back to status 2, as on a failed upload.
        ((EnclosureUploadContext) callback).uploadAction.updateDataStatus(2);
        ((EnclosureUploadContext) callback).callback.onError(e);
    }
}
