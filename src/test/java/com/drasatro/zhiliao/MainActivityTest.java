/*
 * Tests the first start (consent dialog, then guide, then the to-do page), the bottom navigation,
 * how the stored user is reconciled with the server on launch, and the import of guest data into
 * an account after login. All tests run against the TestBackend rule: launch() starts fresh, while
 * launchMain() starts as a returning user and waits until the to-do page is shown. Work that ends
 * in a server reply is awaited with waitFor; clicks are followed by idling the main looper.
 */
package com.drasatro.zhiliao;

import static com.drasatro.zhiliao.TestSteps.register;
import static com.drasatro.zhiliao.TestSteps.storedList;
import static com.drasatro.zhiliao.TestSteps.todoShown;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.lottie.GuidanceFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.ConfirmDialog;
import app.dialog.PrivacyDialog;
import app.user.UserManager;
import app.util.DateUtils;
import app.util.KeyValueStore;

/** The start, the consent and the main screen's jobs, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity launch() {
        return backend.launch();
    }

    /** A returning user: consent given and the guide seen. */
    private MainFragment launchMain() throws InterruptedException {
        return todoShown(backend.launchMain());
    }

    @Test
    public void firstLaunchAsksConsentThenGuideThenShowsTodoPage() throws InterruptedException {
        MainActivity activity = launch();
        CustomDialog consent = (CustomDialog) ShadowDialog.getLatestDialog();
        // Consent comes first, as a CustomDialog whose convertListener is a PrivacyDialog, and no
        // fragment is added while it is open.
        assertTrue(consent.isShowing() && consent.convertListener instanceof PrivacyDialog);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        consent.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(consent.isShowing());
        // Agreeing stores first_install_agreement as true, and the guide fragment then fills
        // fl_container.
        assertTrue((boolean) KeyValueStore.getValue("first_install_agreement", false));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof GuidanceFragment);

        activity.findViewById(R.id.tv_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skipping the guide stores sfirst_install_lottie as true, and MainFragment replaces the
        // guide in the same container.
        assertTrue((boolean) KeyValueStore.getValue("sfirst_install_lottie", false));
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> main.todoFragment != null && main.todoFragment.isVisible());
        assertTrue(main.calendarFragment.isHidden());
    }

    @Test
    public void decliningConsentFinishes() {
        MainActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Declining finishes the activity without saving consent and without adding any fragment.
        assertFalse((boolean) KeyValueStore.getValue("first_install_agreement", false));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void bottomNavigationSwitchesToCalendarAndBack() throws InterruptedException {
        MainFragment main = launchMain();
        // Each tab click shows one child fragment and hides the other, and both stay added.
        main.mBottomNavigation.findViewById(R.id.ll_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.calendarFragment.isVisible());
        assertTrue(main.todoFragment.isHidden());

        main.mBottomNavigation.findViewById(R.id.ll_todo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.todoFragment.isVisible());
        assertTrue(main.calendarFragment.isHidden());
    }

    @Test
    public void signedInUserIsRefreshedFromServerIntoDrawerHeader() throws InterruptedException {
        // The server knows this address with nickname alice while the device holds old; the drawer
        // header must end up with the server's value, and UserManager must store it.
        User user = register("alice@example.com", "pw123456");
        // The device still holds an older nickname.
        KeyValueStore.putValue("user", "{\"guid\":\"" + user.getGuid() + "\",\"nickname\":\"old\"}");
        MainFragment main = launchMain();
        waitFor(() -> "alice".equals(main.mTvUsername.getText().toString()));
        assertEquals("alice", UserManager.getInstance().getUser().getNickname());
    }

    @Test
    public void serverNotKnowingTheUserSignsOut() throws InterruptedException {
        // A guid the server has never issued.
        KeyValueStore.putValue("user", "{\"guid\":\"no-such-guid\",\"nickname\":\"ghost\"}");
        launchMain();
        waitFor(() -> !UserManager.getInstance().isLoggedIn());
        // Signing out stores an empty string under user; the default "?" tells that apart from a
        // missing key.
        assertEquals("", KeyValueStore.getValue("user", "?"));
    }

    @Test
    public void expiredSessionSignsOutWithMessage() throws InterruptedException {
        User user = register("bob@example.com", "pw123456");
        // A sign-in elsewhere (or a password change) left this device's lastLoginDate behind.
        KeyValueStore.putValue("user", "{\"guid\":\"" + user.getGuid() + "\",\"lastLoginDate\":\"20000101000000\"}");
        launchMain();
        waitFor(() -> !UserManager.getInstance().isLoggedIn());
        // Unlike the unknown-user case, this sign-out also shows a toast, checked by its exact
        // text.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestDataJoinsTheAccountAfterLoginAndConfirmation() throws InterruptedException {
        User user = register("carol@example.com", "pw123456");
        // Both the list and the event have an empty UserGuid and so belong to the guest; the event
        // goes straight into the DAO.
        DetailedList list = storedList("guest-list", "home", "", 1, DateUtils.now());
        Event event = new Event();
        event.setLocalId("guest-event");
        event.setUserGuid("");
        event.setDataStatus(1);
        event.setEventTitle("buy milk");
        App.getEventDao().insert(event);

        MainFragment main = launchMain();
        main.getView().findViewById(R.id.cl_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = backend.controller.get();
        ((EditText) activity.findViewById(R.id.et_email)).setText("carol@example.com");
        ((EditText) activity.findViewById(R.id.et_password)).setText("pw123456");
        // The agreement view is clicked before btn_login, as a user would tick it before logging
        // in.
        activity.findViewById(R.id.tv_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_login).performClick();

        // The import question comes only after the login reply, so the test waits until the latest
        // dialog is a showing CustomDialog with a ConfirmDialog listener.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ((CustomDialog) ShadowDialog.getLatestDialog()).convertListener instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现本地数据，是否导入到当前账号中", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // Until the user confirms, the guest event keeps its empty UserGuid.
        assertEquals("", App.getEventDao().load("guest-event").getUserGuid());
        confirm.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Clearing the DaoSession drops greenDAO's cached entities, so the loads below read the
        // rows as they are stored.
        App.daoSession.clear();
        // After confirmation, both the list and the event carry the account's guid.
        assertEquals(user.getGuid(), App.getDetailedListDao().load("guest-list").getUserGuid());
        assertEquals(user.getGuid(), App.getEventDao().load("guest-event").getUserGuid());
    }
}
