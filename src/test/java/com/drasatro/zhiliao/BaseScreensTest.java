/*
 * Launches MainActivity against the TestBackend rule and checks fragment navigation, the CrudEvent
 * refresh of the main counts, and how the signed-in user is stored and upgraded. Each test starts
 * from returningUser() with no signed-in user. After each click or post the main looper is idled,
 * so queued fragment transactions and main-thread events run before the assertions.
 */
package com.drasatro.zhiliao;

import static com.drasatro.zhiliao.TestSteps.register;
import static com.drasatro.zhiliao.TestSteps.returningUser;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.feature.setting.SettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.CrudEvent;
import app.ui.base.BaseFragment;
import app.user.UserManager;

/** The base screens, the event bus and the signed-in user as the main screen uses them. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void setUp() {
        returningUser();
        UserManager.getInstance().clearUser();
    }

    private static MainActivity launchMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() takes the activity through create, start and resume, but the test still waits
        // until the main fragment's eventListAdapter is set before using it.
        waitFor(() -> mainFragment(activity).eventListAdapter != null);
        return activity;
    }

    private static MainFragment mainFragment(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    }

    /** The last screen added to the activity (Glide adds a fragment of its own there too). */
    private static Fragment top(MainActivity activity) {
        Fragment top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Entries that are not a BaseFragment are skipped, and the last BaseFragment found is
            // the one returned.
            if (fragment instanceof BaseFragment) top = fragment;
        }
        return top;
    }

    @Test
    public void startedFragmentIsShownThenPoppedByBack() throws Exception {
        MainActivity activity = launchMain();
        MainFragment main = mainFragment(activity);

        main.mIvSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment setting = top(activity);
        assertTrue(setting instanceof SettingFragment);
        assertTrue(setting.isVisible());
        assertTrue(main.isHidden());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(setting.isAdded());
        // After the pop, the main fragment is again the last BaseFragment and is shown, and back
        // popped a screen instead of finishing the activity.
        assertSame(main, top(activity));
        assertTrue(main.isVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void postedCrudEventRefreshesTheMainScreenCounts() throws Exception {
        MainActivity activity = launchMain();
        TextView allCount = mainFragment(activity).allCountView;
        assertEquals("0", allCount.getText().toString());
        Event event = new Event();
        event.setLocalId("e1");
        // An empty UserGuid makes this a guest event, which the signed-out main screen counts.
        event.setUserGuid("");
        event.setEventTitle("buy milk");
        App.getEventDao().insert(event);

        // The test relies on this post to make the screen recount; idling the looper delivers it
        // before the check.
        EventBus.getDefault().post(new CrudEvent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", allCount.getText().toString());
    }

    @Test
    public void signedInUserIsKeptAndIsVipOnlyOnceTheServerSaysPaid() throws Exception {
        assertFalse(UserManager.isVip());
        User user = register("amy@example.com", "secret1");
        UserManager.getInstance().setUser(user);

        // Dropping the singleton makes getInstance build a new one, so the user read back has to
        // come from storage rather than memory.
        UserManager.instance = null;
        assertEquals(user.getGuid(), UserManager.getInstance().getUser().getGuid());
        // Being signed in does not by itself make the user a VIP.
        assertFalse(UserManager.isVip());

        // The server marks the user paid before launch, and VIP status then arrives from the
        // server, so the test waits for it instead of checking at once.
        backend.server.markPaid(user.getGuid(), 4, "");
        MainActivity activity = launchMain();
        waitFor(UserManager::isVip);
        // Once the user is a VIP, the main screen hides its open-VIP view.
        assertEquals(View.GONE, mainFragment(activity).mTvVipOpen.getVisibility());
    }
}
