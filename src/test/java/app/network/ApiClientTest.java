/*
 * Checks the app's Retrofit service end to end against a MockWebServer that each test scripts.
 * Each test queues canned JSON replies, calls an ApiService method through TestSteps.api and
 * blocks on the Observable. It then inspects either the request the server recorded or the
 * ResultBean that came back. setUp points the base-URL system property at this test's server and
 * clears ApiClient.retrofit, and tearDown undoes both, so no client built for an earlier server is
 * reused. The server hands out queued replies in queue order, one per call.
 */
package app.network;

import static com.drasatro.zhiliao.TestSteps.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.UserInfoParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.URLDecoder;

import app.crypto.Crypto;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** ApiClient.getApi's service and its interceptors against a scripted server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and server.url then carries that port into the
        // base URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("zhiliao.baseUrl", server.url("/").toString());
        ApiClient.retrofit = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("zhiliao.baseUrl");
        ApiClient.retrofit = null;
    }

    /**
     * Writes the envelope the client parses. For example, reply(8, "x") gives
     * {"status":8,"message":"m8","result":"x"}, so message checks follow from the status alone.
     */
    private void reply(int status, String result) {
        server.enqueue(new MockResponse().setBody("{\"status\":" + status + ",\"message\":\"m" + status
                + "\",\"result\":\"" + result + "\"}"));
    }

    @Test
    public void bodyGoesAsOneEncryptedFieldWithTheCookie() throws Exception {
        reply(1, "ok");
        VerifyCodeParams params = new VerifyCodeParams();
        params.setCode("123456");

        api().checkCode(params, CookieHelper.getCookie("g1", "123456")).toBlocking().single();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/User/PostVerifCode", request.getPath());
        assertEquals("guid=g1; extra=123456", request.getHeader("Cookie"));
        // A form body of exactly one field shows the whole params object travels as a single
        // encrypted value rather than field by field.
        String[] fields = request.getBody().readUtf8().split("&");
        assertEquals(1, fields.length);
        assertEquals("keyValue", fields[0].substring(0, fields[0].indexOf('=')));
        // The value is form-encoded on the wire, so it is URL-decoded before Crypto.decrypt, which
        // must give back the params' JSON.
        String encrypted = URLDecoder.decode(fields[0].substring(fields[0].indexOf('=') + 1), "UTF-8");
        assertEquals("{\"code\":\"123456\"}", Crypto.decrypt(encrypted));
    }

    @Test
    public void encryptedObjectResultReachesTheCallerDecrypted() {
        // vipType "" also shows the type adapter that reads an empty string as 0.
        reply(1, Crypto.encrypt("{\"guid\":\"g1\",\"nickname\":\"amy\",\"vipType\":\"\"}"));

        ResultBean<User> bean = api().getUserInfo(new UserInfoParams(), CookieHelper.getCookie("g1"))
                .toBlocking().single();

        assertEquals(1, bean.getStatus());
        assertEquals("g1", bean.getResult().getGuid());
        assertEquals("amy", bean.getResult().getNickname());
        assertEquals(0, bean.getResult().getVipType());
    }

    @Test
    public void otherStatusesAndPlainResultsPassUnchanged() {
        String encrypted = Crypto.encrypt("{\"guid\":\"g1\"}");
        // Queued in this order, the first call gets status 8 with an encrypted result and the
        // second gets status 1 with text that is not ciphertext. Both must arrive exactly as sent.
        reply(8, encrypted);
        reply(1, "done!");

        ResultBean failed = api().checkCode(new VerifyCodeParams(), CookieHelper.getCookie("g1")).toBlocking().single();
        ResultBean plain = api().checkCode(new VerifyCodeParams(), CookieHelper.getCookie("g1")).toBlocking().single();

        assertEquals(8, failed.getStatus());
        assertEquals("m8", failed.getMessage());
        assertEquals(encrypted, failed.getResult());
        assertEquals("done!", plain.getResult());
    }

    @Test
    public void successWithAnEmptyBodyReachesTheCallerAsNoResult() {
        // An empty body has nothing to parse, and single() then yields null instead of a
        // ResultBean.
        server.enqueue(new MockResponse().setBody(""));

        ResultBean empty = api().checkCode(new VerifyCodeParams(), CookieHelper.getCookie("g1")).toBlocking().single();

        assertNull(empty);
    }
}
