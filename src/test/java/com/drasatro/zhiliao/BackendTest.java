/*
 * Drives the TestBackend rule's server through the real ApiService, checking sign-up and login,
 * the email code round trip, and incremental event sync. Each static helper wraps one blocking
 * request and builds the cookie that call takes here: an empty value for register and login, the
 * email for codes, the guid for account data, and guid plus local id when adding an event.
 */
package com.drasatro.zhiliao;

import static com.drasatro.zhiliao.TestSteps.api;
import static com.drasatro.zhiliao.TestSteps.emailParams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.FetchEventChangesParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

/** The backend replacement as the app's own ApiClient and ApiService reach it. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static ResultBean<User> register(String address, String password) {
        return api().register(emailParams(address, password), CookieHelper.getCookie("")).toBlocking().single();
    }

    private static ResultBean<User> login(String address, String password) {
        return api().login(emailParams(address, password), CookieHelper.getCookie("")).toBlocking().single();
    }

    private static ResultBean checkCode(String address, String code) {
        VerifyCodeParams params = new VerifyCodeParams();
        params.setCode(code);
        return api().checkCode(params, CookieHelper.getCookie(address, code)).toBlocking().single();
    }

    private static List<Event> changesSince(String guid, String timestamp) {
        FetchEventChangesParams params = new FetchEventChangesParams();
        params.setSyncTimestamp(timestamp);
        return api().fetchEventChanges(params, CookieHelper.getCookie(guid)).toBlocking().single()
                .getResult().getUpdateList();
    }

    @Test
    public void registeredUserLogsInWithItsPasswordOnly() {
        ResultBean<User> registered = register("amy@example.com", "secret1");
        assertEquals(1, registered.getStatus());

        ResultBean<User> loggedIn = login("amy@example.com", "secret1");
        assertEquals(1, loggedIn.getStatus());
        assertEquals(registered.getResult().getGuid(), loggedIn.getResult().getGuid());
        // The wrong password must fail with any status other than 1; the test does not fix which
        // failure status.
        assertNotEquals(1, login("amy@example.com", "secret2").getStatus());
    }

    @Test
    public void sentCodePassesCheckAndAnotherFails() {
        register("bob@example.com", "secret1");
        assertEquals(1, api().sendCode(new VersionParams(), CookieHelper.getCookie("bob@example.com"))
                .toBlocking().single().getStatus());
        // lastCode returns the code the server recorded when it sent one to this address.
        String code = backend.server.lastCode("bob@example.com");
        // The wrong code is the right one plus 1, wrapped to six digits: 000041 gives 000042 and
        // 999999 gives 000000, so it always differs.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);

        // The wrong code is checked first, which also shows that a failed attempt does not stop
        // the right code from passing afterwards.
        assertNotEquals(1, checkCode("bob@example.com", wrong).getStatus());
        assertEquals(1, checkCode("bob@example.com", code).getStatus());
    }

    @Test
    public void addedEventComesBackOnlySinceAnEarlierTimestamp() {
        String guid = register("cat@example.com", "secret1").getResult().getGuid();
        // One second before now, so the event added next has a later timestamp.
        String before = String.valueOf(System.currentTimeMillis() - 1000);
        Event event = new Event();
        event.setLocalId("e1");
        event.setEventTitle("buy milk");

        // The cookie here carries the guid and the event's local id, e1.
        Event stored = api().addEvent(event, CookieHelper.getCookie(guid, "e1")).toBlocking().single()
                .getResult().getEditModel();

        List<Event> since = changesSince(guid, before);
        assertEquals(1, since.size());
        assertEquals("e1", since.get(0).getLocalId());
        assertEquals("buy milk", since.get(0).getEventTitle());
        // Asking for changes since the stored event's own syncTimestamp returns nothing, so only
        // changes strictly later than the given time come back.
        assertEquals(0, changesSince(guid, stored.getSyncTimestamp()).size());
    }
}
