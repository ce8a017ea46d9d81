/*
 * Logs each request's URL and the full response body between start and end markers, then returns
 * the response unchanged. As the first interceptor ApiClient adds, it sees the URL before
 * encryption and the body after EncryptionInterceptor has rewritten it.
 */
package app.network;

import app.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class LoggingInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Logger.log("Network", "==================【start】==================");
        Logger.log("Network", "Request URL：<font color=\"#FFFFF\">" + request.url() + "</font>");
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the entire body and reads a clone, so the body handed back to the caller is
        // still unread.
        source.request(Long.MAX_VALUE);
        Buffer clone = source.getBuffer().clone();
        Logger.log("Network", "Response：<font color=\"#FFFFF\">" + clone.readUtf8() + "</font>");
        Logger.log("Network", "==================【end】==================");
        return response;
    }
}
