package app.sync;

import com.drasatro.zhiliao.data.model.Token;
import com.drasatro.zhiliao.feature.account.AccountFragment;

import java.io.File;

public final class AvatarUploader implements SyncTokenManager.TokenCallback {

    public final String filePath;
    public final p8.v_2 callback;

    public AvatarUploader(String filePath, AccountFragment.AvatarCallback.UploadHandler callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public void onTokenReady(Token token) {
        String path = filePath;
        // Name is millis, "A", a random number from 100000 to 1099999, then the path's extension.
        // Example: 123A523411.png. A path with no dot gets .jpg.
        String fileName = System.currentTimeMillis() + "A" + ((int) (Math.random() * 1000000 + 100000))
                + (path.contains(".") ? path.substring(path.lastIndexOf(".")) : ".jpg");

        p8.n0_2 uploader = SyncTokenManager.getSyncClient();
        File inputFile = new File(filePath);
        String uploadToken = token.getUserUpToken();
        // NeverCancelled makes this upload ignore SyncTokenManager.cancelled.
        p8.o0_2 options = new p8.o0_2(new NeverCancelled());
        if (!p8.n0_2.a(fileName, uploadToken, inputFile, callback)) {
            uploader.c(new p8.q0_2(inputFile), fileName, uploadToken, options, callback);
        }
    }
}
