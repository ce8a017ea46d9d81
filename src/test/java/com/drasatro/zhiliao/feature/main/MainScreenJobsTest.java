/*
 * Covers the main screen and the event edit screen of MainActivity: the guest header, the drawer,
 * switching between lists, the install report, the welcome dialog after registering, and edits on
 * the edit screen. Each test inserts its events straight into the DAO and then starts the activity
 * through TestBackend. It finds fragments inside that activity with TestSteps.find and reads their
 * views, adapters and stored rows. The JUnit rule gives each test a fresh backend, and its server
 * counts the install reports.
 */
package com.drasatro.zhiliao.feature.main;

import static android.os.Looper.getMainLooper;
import static com.drasatro.zhiliao.TestSteps.click;
import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.openEvent;
import static com.drasatro.zhiliao.TestSteps.rowOf;
import static com.drasatro.zhiliao.TestSteps.stored;
import static com.drasatro.zhiliao.TestSteps.storedList;
import static com.drasatro.zhiliao.TestSteps.tint;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.TestSteps;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.detailedlist.DetailedListManagerFragment;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.event.EventEditFragment;
import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.feature.register.RegisterFragment;
import com.drasatro.zhiliao.feature.vip.VIPFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.DismissConfirmBinder;
import app.util.KeyValueStore;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Jobs of the main screen and of the edit screen, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /**
     * backend.controller holds the activity started most recently, and backend.server records the
     * requests the app sends to it.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private MainFragment launch() {
        backend.launchMain();
        return find(MainFragment.class);
    }

    /**
     * Only searches the activity the controller currently holds, so after a relaunch it finds
     * fragments of the new instance.
     */
    private <T extends Fragment> T find(Class<T> type) {
        return TestSteps.find(backend.controller.get(), type);
    }

    /**
     * Origin id equals local id, and remark, target date and user guid are empty. An empty listId
     * files the event under the collection row, not under a named list. The create date sets the
     * order in the "all" view: 000002 is listed before 000001.
     */
    private static Event event(String localId, String title, String listId, String createDate) {
        Event event = new Event();
        event.setLocalId(localId);
        event.setOriginId(localId);
        event.setEventTitle(title);
        event.setRemark("");
        event.setTargetDateStart("");
        event.setDetailedListId(listId);
        event.setUserGuid("");
        event.setDataStatus(1);
        event.setCreateDate(createDate);
        event.setUpdateDate(createDate);
        App.getEventDao().insert(event);
        return event;
    }

    @Test
    public void guestHeaderOffersSignInAndListManagerOpensFromTheDrawer() {
        MainFragment main = launch();

        // Guest state: the sign-in label is shown and the avatar, crown and VIP entry are GONE.
        // The notify icon is INVISIBLE, so it still takes its layout space.
        assertEquals("登录/注册", main.mTvUsername.getText().toString());
        assertEquals(View.GONE, main.mIvAvatar.getVisibility());
        assertEquals(View.GONE, main.mIvVipCrown.getVisibility());
        assertEquals(View.GONE, main.mTvVipOpen.getVisibility());
        assertEquals(View.INVISIBLE, main.mIvNotify.getVisibility());

        click(main.getView(), R.id.iv_manage_list);
        // The returned fragment is not used; the lookup is the check that the list manager opened.
        find(DetailedListManagerFragment.class);
    }

    @Test
    public void installIsReportedOnceThenTheFlagStopsIt() {
        // Network calls wait for triggerActions, so each launch's call (if any) has ended after it.
        TestScheduler held = new TestScheduler();
        // The same held scheduler serves both launches, so the second launch's call also waits for
        // triggerActions.
        RxJavaHooks.setOnIOScheduler(scheduler -> held);
        launch();
        // Runs the queued install call, and idle then delivers its result on the main looper.
        held.triggerActions();
        idle();
        assertEquals(1, backend.server.installs().size());
        // The stored flag outlives the activity, and the second launch reads it.
        assertTrue((boolean) KeyValueStore.getValue("install_upload_idfa", false));

        // Ends the first activity so that launch() builds a new one in the same process and with
        // the same stored values.
        backend.controller.pause().stop().destroy();
        launch();
        held.triggerActions();
        idle();
        // Still one report: the flag set by the first launch blocks a second one.
        assertEquals(1, backend.server.installs().size());
    }

    @Test
    public void drawerRowsSwitchTheTodoPageToThatList() {
        DetailedList work = storedList("list-1", "工作", "", 1, "20260101000000");
        event("event-001", "收集的事", "", "20260101000001");
        event("event-002", "工作的事", "list-1", "20260101000002");
        MainFragment main = launch();

        main.collectionItemView.performClick();
        // Moves the main looper 300 ms ahead so that work the click posted with a delay runs
        // before the adapter is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("收集的事"), titles(main));
        assertEquals("收集箱", main.todoFragment.mTvListName.getText().toString());

        rowOf(main.mRvEventList, "工作").performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("工作的事"), titles(main));
        assertEquals("工作", main.todoFragment.mTvListName.getText().toString());

        main.allItemView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // Both events are shown, and the one with the later create date comes first.
        assertEquals(List.of("工作的事", "收集的事"), titles(main));
        assertEquals("全部", main.todoFragment.mTvListName.getText().toString());
    }

    /**
     * Keeps only Event items from the adapter's data; items of any other type are skipped.
     */
    private static List<String> titles(MainFragment main) {
        List<String> titles = new ArrayList<>();
        for (Object item : main.todoFragment.adapter.getData()) {
            if (item instanceof Event) titles.add(((Event) item).getEventTitle());
        }
        return titles;
    }

    @Test
    public void registeringShowsTheWelcomeDialogWhoseButtonOpensVip() throws InterruptedException {
        MainFragment main = launch();
        click(main.getView(), R.id.cl_account);
        click(find(LoginFragment.class).getView(), R.id.tv_register);
        View register = find(RegisterFragment.class).getView();
        // Ticks the agreement before registering.
        click(register, R.id.tv_agreement);
        ((EditText) register.findViewById(R.id.et_email)).setText("ann@example.com");
        ((EditText) register.findViewById(R.id.et_password)).setText("pw123456");
        click(register, R.id.btn_register);

        // The welcome dialog appears some time after the click, so the test polls until the newest
        // dialog is a CustomDialog bound with DismissConfirmBinder.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ((CustomDialog) ShadowDialog.getLatestDialog()).convertListener instanceof DismissConfirmBinder);
        CustomDialog welcome = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        // The OK button both closes the dialog and opens the VIP screen.
        click(welcome.getWindow().getDecorView(), R.id.tv_ok);

        assertFalse(welcome.isShowing());
        VIPFragment vip = find(VIPFragment.class);
        // The VIP screen gets payFrom 3 and the whereFrom label as arguments.
        assertEquals(3, vip.getArguments().getInt("payFrom"));
        assertEquals("新用户", vip.getArguments().getString("whereFrom"));
    }

    @Test
    public void tickingTheEditScreenCheckboxFinishesTheEvent() {
        event("event-001", "交房租", "", "20260101000000");
        EventEditFragment edit = openEvent(launch(), "交房租");

        // Ticking the box stores status 1, selects the checkbox and greys the title with
        // text_hint.
        click(edit.getView(), R.id.iv_checkbox);

        assertEquals(1, stored("event-001").getEventStatus());
        assertTrue(edit.mIvCheckbox.isSelected());
        assertEquals(ContextCompat.getColor(edit.getContext(), R.color.text_hint), edit.mEtEventTitle.getCurrentTextColor());
    }

    @Test
    public void priorityPickedOnTheEditScreenIsSavedAndTintsItsIcons() {
        event("event-001", "交房租", "", "20260101000000");
        EventEditFragment edit = openEvent(launch(), "交房租");

        // Opens the priority dialog; tv_middle in that dialog picks level 2.
        click(edit.getView(), R.id.iv_priority);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_middle);

        assertEquals(2, stored("event-001").getPriorityLevel());
        int middle = ContextCompat.getColor(edit.getContext(), R.color.priority_middle);
        assertEquals(middle, tint(edit.mIvPriority.getDrawable()));
        // The checkbox drawable holds several states, so getCurrent picks the one in use before
        // its tint is read.
        assertEquals(middle, tint(edit.mIvCheckbox.getDrawable().getCurrent()));
    }
}
