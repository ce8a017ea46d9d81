package app.network;

import android.text.TextUtils;

import app.cashier.ToastUtils;
import app.log.Logger;
import com.drasatro.zhiliao.data.model.ResultBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.json.adapters.j;
import app.json.adapters.m_2;

import ta.b0_2;
import ta.c0_2;
import ta.d0_2;
import ta.o_2;
import ta.r_2;
import ta.s;
import ta.t_2;
import ta.y_2;

/**
 * Encrypts each request body into one form field and, on the way back, swaps an encrypted string
 * result for the data it holds.
 */
public final class EncryptionInterceptor implements s {
    @Override
    public final c0_2 intercept(s.a_2 chain) {
        xa.f_2 realChain = (xa.f_2) chain;
        y_2 request = realChain.f;
        long currentTimeMillis = System.currentTimeMillis();
        b0_2 requestBody = request.e_3;
        // Requests without a body pass on unchanged, apart from the timing logs.
        if (requestBody != null) {
            eb.e buffer = new eb.e();
            requestBody.c(buffer);
            // UTF-8 unless the body declares its own charset.
            Charset charset = Charset.forName("UTF-8");
            t_2 mediaType = requestBody.b();
            if (mediaType != null) {
                charset = mediaType.a(charset);
            }
            String plainBody = buffer.x(charset);
            String encryptedBody = ToastUtils.encrypt(plainBody);
            Logger.log("b", "encrypt after:" + encryptedBody);
            ArrayList names = new ArrayList();
            ArrayList values = new ArrayList();
            ma.e.f(encryptedBody, "value");
            r_2.b_2 urlHelper = r_2.l;
            // The encrypted body is sent as a single form field
            names.add(r_2.b_2.a(urlHelper, "keyValue", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, charset, 91));
            values.add(r_2.b_2.a(urlHelper, encryptedBody, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, charset, 91));
            y_2.a_2 requestBuilder = new y_2.a_2(request);
            // The rebuilt request is a POST carrying only keyValue, whatever its method was.
            requestBuilder.c("POST", new o_2(names, values));
            request = requestBuilder.a();
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        Logger.log("b", "加密耗时:" + (currentTimeMillis2 - currentTimeMillis));
        c0_2 response = realChain.d(request);
        long currentTimeMillis3 = System.currentTimeMillis();
        Logger.log("b", "请求耗时:" + (currentTimeMillis3 - currentTimeMillis2));
        if (response.d()) {
            d0_2 responseBody = response.g;
            eb.h_2 source = responseBody.source();
            source.a(Long.MAX_VALUE);
            eb.e buffer = source.i();
            // Falls back to the platform charset here, not UTF-8 as on the request side.
            Charset charset = Charset.defaultCharset();
            t_2 contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.a(charset);
            }
            String rawBody = buffer.clone().x(charset);
            Logger.log("b", "decrypt before:" + rawBody);
            j gson = new j();
            ResultBean resultBean = (ResultBean) gson.b(ResultBean.class, rawBody);
            // Only status 1 with a string result is examined; anything else is re-serialized as
            // parsed.
            if (resultBean.getStatus() == 1 && (resultBean.getResult() instanceof String)) {
                String str = (String) resultBean.getResult();
                // Only Base64 results are decrypted
                if (Pattern.matches("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$", str)) {
                    // Needs whole four-character groups: "abcd" and "ab==" match, "abc" and the
                    // empty string do not.
                    String decrypted = ToastUtils.decrypt(str);
                    Object result = decrypted;
                    // An empty decryption keeps the original string; this check also keeps
                    // substring(0, 1) in range.
                    if (!TextUtils.isEmpty(decrypted)) {
                        // A leading brace or bracket selects object or array parsing; other text
                        // stays a plain string.
                        if (decrypted.substring(0, 1).equals("{")) {
                            result = gson.b(q7.r_2.class, decrypted);
                        } else if (decrypted.substring(0, 1).equals("[")) {
                            result = gson.b(m_2.class, decrypted);
                        }
                        resultBean.setResult(result);
                    }
                }
            }
            // The caller always receives this re-serialized form, not the raw bytes.
            String newBody = gson.g(resultBean);
            Logger.log("b", "decrypt after:" + newBody);
            d0_2 decryptedBody = d0_2.create(contentType, newBody);
            c0_2.a_2 responseBuilder = new c0_2.a_2(response);
            responseBuilder.g = decryptedBody;
            response = responseBuilder.a();
        }
        Logger.log("b", "解密耗时:" + (System.currentTimeMillis() - currentTimeMillis3));
        return response;
    }
}
