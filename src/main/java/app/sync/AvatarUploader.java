/*
 * Uploads an avatar file as the TokenCallback given to SyncTokenManager. A ready token builds a
 * unique key and starts an asynchronous put whose result goes to the supplied completion handler.
 * A token failure is reported to that same handler as a failed result.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Token;
import com.drasatro.zhiliao.feature.account.AccountFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;

import java.io.File;

public final class AvatarUploader implements SyncTokenManager.TokenCallback {

    public final String filePath;
    public final UpCompletionHandler callback;

    public AvatarUploader(String filePath, AccountFragment.AvatarCallback.UploadHandler callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void onTokenReady(Token token) {
        String path = filePath;
        // The key is the current millis, then "A", then a random number from 100000 to 1099999,
        // then the text from the path's last dot, or ".jpg" if there is no dot. For "cat.png" that
        // gives "<millis>A523311.png".
        String fileName = System.currentTimeMillis() + "A" + ((int) (Math.random() * 1000000 + 100000))
                + (path.contains(".") ? path.substring(path.lastIndexOf(".")) : ".jpg");

        UploadManager uploader = SyncTokenManager.getSyncClient();
        File inputFile = new File(filePath);
        String uploadToken = token.getUserUpToken();
        // NeverCancelled means this upload can't be stopped through the shared cancel flag that
        // CancelFlag reads.
        UploadOptions options = new UploadOptions(null, null, false, null, new NeverCancelled());
        // put returns at once and the handler gets the outcome later; this uses the user upload
        // token, not the picture token used for enclosures.
        uploader.put(inputFile, fileName, uploadToken, callback, options);
    }

    @Override
    public void onTokenFailed(final Throwable e) {
        // Reported as a failed upload, on the main thread like the upload manager's own result.
        AsyncRun.runInMain(new Runnable() {
            @Override
            public void run() {
                callback.complete(null, ResponseInfo.invalidToken(e.getMessage()), null);
            }
        });
    }
}
