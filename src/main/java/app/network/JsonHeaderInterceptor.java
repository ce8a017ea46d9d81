/*
 * Sets Content-Type to JSON in UTF-8 on each request, replacing any earlier value. In ApiClient it
 * runs after EncryptionInterceptor.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class JsonHeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Content-Type", "application/json;charset=UTF-8").build());
    }
}
