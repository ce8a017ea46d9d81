/*
 * Shared static state for uploads: a cancel flag read by CancelFlag, an upload manager built on
 * first use, and a token cached after its first successful fetch. requestToken hands the token to
 * a TokenCallback and fetches it over the API only while none is cached.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.Token;
import com.drasatro.zhiliao.data.params.TokenParams;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.URI;

import app.network.ApiClient;
import app.network.ApiService;

public final class SyncTokenManager {

    /**
     * EnclosureUploadAction sets this to false before each upload, and CancelFlag reports it to
     * the uploader.
     */
    public static boolean cancelled = false;

    /**
     * Once set, this token is reused for all later requests without another fetch.
     */
    public static Token cachedToken;
    public static UploadManager syncClient;

    public static UploadManager getSyncClient() {
        if (syncClient == null) {
            Configuration.Builder builder = new Configuration.Builder();
            // The chunk size is 524288 and the put threshold 1048576.
            builder.chunkSize(512 * 1024);
            builder.putThreshhold(1024 * 1024);
            builder.connectTimeout(10);
            // Uploads go to the backend's host over its scheme, so https whenever the backend is
            // served over https, with no region lookup.
            URI backend = URI.create(ApiClient.baseUrl());
            // A base URL with scheme https and authority host:8443 gives the single host host:8443
            // with useHttps(true); any other scheme gives useHttps(false).
            builder.zone(new FixedZone(new String[]{backend.getAuthority()})).useHttps("https".equals(backend.getScheme()));
            Configuration config = builder.build();
            syncClient = new UploadManager(config);
        }
        return syncClient;
    }

    public static void requestToken(final TokenCallback callback) {
        // With a cached token the callback runs at once on the caller's thread; otherwise it runs
        // when the io-scheduled request answers.
        if (cachedToken == null) {
            ((ApiService) ApiClient.getApi()).getQiniuToken(new TokenParams())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(new rx.Subscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onTokenFailed(e);
                            }
                        }

                        @Override
                        public void onNext(Object response) {
                            // The response is read as a ResultBean whose result is the Token, and
                            // it is cached before the callback runs, even when the callback is
                            // null.
                            Token token = (Token) ((ResultBean) response).getResult();
                            cachedToken = token;
                            if (callback != null) {
                                callback.onTokenReady(token);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else if (callback != null) {
            callback.onTokenReady(cachedToken);
        }
    }

    /**
     * requestToken calls onTokenReady with the cached or fetched token, or onTokenFailed with the
     * fetch error.
     */
    public interface TokenCallback {

        void onTokenReady(Token token);

        void onTokenFailed(Throwable e);
    }

    /**
     * Declares no methods; PictureUploader casts its instance to EnclosureUploadContext.
     */
    public interface UploadCallback {

    }
}
