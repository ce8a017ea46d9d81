package app.sync;

import com.drasatro.zhiliao.data.model.Token;

import java.io.File;
import java.util.ArrayList;

import app.common.FileConfig;

public final class PictureUploader implements SyncTokenManager.TokenCallback {

    public final String fileName;
    public final SyncTokenManager.UploadCallback callback;

    public PictureUploader(String fileName, EnclosureUploadContext callback) {
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onTokenReady(Token token) {
        // 上传
        p8.n0_2 uploader = SyncTokenManager.getSyncClient();
        // The file is looked up in the cache directory by its bare name.
        File inputFile = new File(FileConfig.cacheDir.concat(fileName));
        String uploadToken = token.getPictureToken();
        // CancelFlag reads SyncTokenManager.cancelled, which EnclosureUploadAction clears before
        // asking for the token.
        p8.o0_2 options = new p8.o0_2(new CancelFlag());
        p8.q0_2 source = new p8.q0_2(inputFile);
        n.e latch = new n.e(5);
        ArrayList results = new ArrayList<>();
        p8.k0_2 handler = new p8.k0_2(results, latch);
        if (!p8.n0_2.a(fileName, uploadToken, source, handler)) {
            uploader.c(source, fileName, uploadToken, options, handler);
        }
        latch.d();

        // Only the first collected result decides the outcome.
        g8.c_2 result = results.size() > 0 ? (g8.c_2) results.get(0) : null;
        // On success every row with this file name gets status 0 and the enclosure is emitted. On
        // failure the rows go back to status 2, which ListEnclosuresAction selects again.
        if (result.e()) {
            ((EnclosureUploadContext) callback).uploadAction.updateDataStatus(0);
            ((EnclosureUploadContext) callback).callback.a(((EnclosureUploadContext) callback).uploadAction.enclosure);
            ((EnclosureUploadContext) callback).callback.b();
        } else {
            ((EnclosureUploadContext) callback).uploadAction.updateDataStatus(2);
            ((EnclosureUploadContext) callback).callback.onError(new Throwable("附件上传删除失败：" + ((EnclosureUploadContext) callback).uploadAction.enclosure.toHtmlString()));
        }
    }
}
