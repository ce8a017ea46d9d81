package app.sync;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.Token;
import com.drasatro.zhiliao.data.params.TokenParams;

import app.network.ApiClient;
import app.network.ApiService;

public final class SyncTokenManager {

    /**
     * Shared by every CancelFlag; EnclosureUploadAction resets it to false.
     */
    public static boolean cancelled = false;

    public static Token cachedToken;
    public static p8.n0_2 syncClient;

    public static p8.n0_2 getSyncClient() {
        // Built on first use and then reused by every upload.
        if (syncClient == null) {
            p8.b_2.a_2 builder = new p8.b_2.a_2();
            // builder.a is 524288 and builder.b is 1048576.
            builder.a = 512 * 1024;
            builder.b = 1024 * 1024;
            builder.c = 10;
            p8.b_2 config = new p8.b_2(builder);
            syncClient = new p8.n0_2(config);
        }
        return syncClient;
    }

    public static void requestToken(final TokenCallback callback) {
        // The token is fetched once and cached; later calls reuse it without a request.
        if (cachedToken == null) {
            ((ApiService) ApiClient.getApi()).getQiniuToken(new TokenParams())
                    .k(gc.a_2.b())
                    .h(new sb.k_2<Object>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void a(Object response) {
                            Token token = (Token) ((ResultBean) response).getResult();
                            cachedToken = token;
                            // The callback may be null; the token is still cached.
                            if (callback != null) {
                                callback.onTokenReady(token);
                            }
                        }

                        @Override
                        public void b() {

                        }
                    });
        } else if (callback != null) {
            callback.onTokenReady(cachedToken);
        }
    }

    public interface TokenCallback {

        void onTokenReady(Token token);
    }

    public interface UploadCallback {

    }
}
