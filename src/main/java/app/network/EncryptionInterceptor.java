/*
 * Encrypts request bodies and decrypts successful responses around the network call. A request
 * with a body has it read as text, passed through Crypto.encrypt and replaced by a POST form body.
 * A 2xx response body is parsed as a ResultBean. If its status is 1 and its result is a
 * Base64-shaped string, that result is decrypted; when the text starts with { or [, it is turned
 * into JSON so it is written back inline. The elapsed milliseconds of the encryption, request and
 * decryption phases are logged.
 */
package app.network;

import android.text.TextUtils;

import app.crypto.Crypto;
import app.log.Logger;
import com.drasatro.zhiliao.data.model.ResultBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class EncryptionInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long currentTimeMillis = System.currentTimeMillis();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(charset);
            }
            String plainBody = buffer.readString(charset);
            String encryptedBody = Crypto.encrypt(plainBody);
            Logger.log("b", "encrypt after:" + encryptedBody);
            // The encrypted body is sent as a single form field
            FormBody formBody = new FormBody.Builder(charset).add("keyValue", encryptedBody).build();
            // The method is forced to POST, so a body attached to any other method still goes out
            // as POST.
            request = request.newBuilder().method("POST", formBody).build();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        Logger.log("b", "加密耗时:" + (currentTimeMillis2 - currentTimeMillis));
        Response response = chain.proceed(request);
        long currentTimeMillis3 = System.currentTimeMillis();
        Logger.log("b", "请求耗时:" + (currentTimeMillis3 - currentTimeMillis2));
        // Responses that are not 2xx skip decryption and are returned as received.
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Buffers the whole body. Reading a clone leaves the buffered source itself
            // unconsumed.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            // Unlike the request side, the fallback here is the platform default charset, not
            // UTF-8.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String rawBody = buffer.clone().readString(charset);
            Logger.log("b", "decrypt before:" + rawBody);
            Gson gson = new Gson();
            // Parsed with a plain Gson, not ApiClient's configured one. A successful body that
            // isn't JSON makes this throw and fails the call.
            ResultBean resultBean = gson.fromJson(rawBody, ResultBean.class);
            // Only status 1 with a string result is examined; anything else, including an empty
            // body, is re-serialized as parsed.
            if (resultBean != null && resultBean.getStatus() == 1 && (resultBean.getResult() instanceof String)) {
                String str = (String) resultBean.getResult();
                // Only Base64 results are decrypted
                if (Pattern.matches("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$", str)) {
                    String decrypted = Crypto.decrypt(str);
                    Object result = decrypted;
                    // An empty decryption leaves the encrypted string in place. Text starting with
                    // neither { nor [ replaces it as a plain string.
                    if (!TextUtils.isEmpty(decrypted)) {
                        if (decrypted.substring(0, 1).equals("{")) {
                            result = gson.fromJson(decrypted, JsonObject.class);
                        } else if (decrypted.substring(0, 1).equals("[")) {
                            result = gson.fromJson(decrypted, JsonArray.class);
                        }
                        resultBean.setResult(result);
                    }
                }
            }
            // Writing the bean out again turns a JsonObject or JsonArray result into nested JSON.
            // For example, a result that decrypts to {"id":1} is written as that object, not as a
            // quoted string, so Retrofit's converter can map it onto the typed result.
            String newBody = gson.toJson(resultBean);
            Logger.log("b", "decrypt after:" + newBody);
            ResponseBody decryptedBody = ResponseBody.create(contentType, newBody);
            response = response.newBuilder().body(decryptedBody).build();
        }
        Logger.log("b", "解密耗时:" + (System.currentTimeMillis() - currentTimeMillis3));
        return response;
    }
}
