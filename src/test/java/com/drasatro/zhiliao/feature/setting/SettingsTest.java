/*
 * Robolectric tests that drive the real main screen against a TestBackend rule and check what the
 * app shows, stores or sends. Each test launches MainActivity through the rule and waits for the
 * to-do page. It then clicks into settings, the theme picker, the notification list, the feedback
 * form or the share sheet. The rule's server is seeded with notifications and records posted
 * opinions, so tests can set input and read back what went out. Only the theme test starts a
 * second activity, kept in themeController so close() can tear it down.
 */
package com.drasatro.zhiliao.feature.setting;

import static com.drasatro.zhiliao.TestSteps.click;
import static com.drasatro.zhiliao.TestSteps.signedIn;
import static com.drasatro.zhiliao.TestSteps.todoShown;
import static com.drasatro.zhiliao.TestSteps.top;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.data.model.Notification;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.feature.WebActivity;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.feature.notification.NotificationFragment;
import com.drasatro.zhiliao.feature.opinion.OpinionFragment;
import com.drasatro.zhiliao.feature.theme.view.ThemeActivity;
import com.drasatro.zhiliao.feature.theme.view.ThemeFragment;
import com.drasatro.zhiliao.feature.theme.view.ThemePreviewFragment;
import com.drasatro.zhiliao.feature.vip.VIPFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LoginRegisterDialog;
import app.util.KeyValueStore;

/** From the main screen: settings, the theme, the notifications list and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A fresh backend per test. Its controller holds the current MainActivity, which the theme
     * test reads again after recreation, and its server is both the notification source and the
     * opinion sink.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Set only by the theme test and null otherwise, which close() checks before destroying it.
     */
    private ActivityController<ThemeActivity> themeController;

    @After
    public void close() {
        // Walks the hand-built ThemeActivity through pause, stop and destroy so it does not
        // outlive the test; the main activity is not touched here.
        if (themeController != null) themeController.pause().stop().destroy();
    }

    private MainFragment launchMain() throws InterruptedException {
        return todoShown(backend.launchMain());
    }

    private SettingFragment openSettings(MainFragment main) {
        // The settings icon on the main fragment opens settings as a fragment on the same
        // activity, and top returns that instance for the test to act on.
        main.getView().findViewById(R.id.iv_setting).performClick();
        return top(backend.controller.get(), SettingFragment.class);
    }

    @Test
    public void settingsShowsSignedInEmail() throws InterruptedException {
        // The account is seeded before launch, so settings reads it on first show: email filled,
        // logout offered, login/register entry and developer block hidden.
        signedIn("dana@example.com");
        SettingFragment settings = openSettings(launchMain());
        assertEquals("dana@example.com", settings.mTvEmail.getText().toString());
        assertEquals(View.VISIBLE, settings.mTvLogout.getVisibility());
        assertEquals(View.GONE, settings.mTvLoginRegister.getVisibility());
        assertEquals(View.GONE, settings.llDeveloperModel.getVisibility());
    }

    @Test
    public void choosingGreenThemeRecreatesMainScreenWithIt() throws InterruptedException {
        SettingFragment settings = openSettings(launchMain());
        MainActivity before = backend.controller.get();
        settings.getView().findViewById(R.id.ll_theme).performClick();
        // Robolectric records started activities without launching them, so the test takes the
        // intent fired by the theme row and builds ThemeActivity from it by hand.
        Intent intent = shadowOf(before).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), intent.getComponent().getClassName());

        themeController = Robolectric.buildActivity(ThemeActivity.class, intent).setup();
        ThemeFragment grid = top(themeController.get(), ThemeFragment.class);
        // Adapter position 3 is the fourth tile, so the preview shows app_color_theme_4 while the
        // stored index and the adapter's selection are both 3.
        grid.mRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        ThemePreviewFragment preview = top(themeController.get(), ThemePreviewFragment.class);
        assertEquals(R.color.app_color_theme_4, preview.color);
        preview.mBtnConfirm.performClick();
        // Confirming posts work to the main looper, and idling it lets the save and the recreation
        // of the main screen finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The theme is stored as the zero-based grid position and read back with a default of 0.
        assertEquals(3, (int) (Integer) KeyValueStore.getValue("theme", 0));
        assertEquals(3, grid.adapter.selectedTheme);
        MainActivity after = backend.controller.get();
        // A different instance from the controller shows the main activity was recreated after the
        // confirm.
        assertNotSame(before, after);
        assertEquals(R.style.ThemeGreen, after.getThemeResId());
        // Finding MainFragment on the new activity shows the main screen came back after
        // recreation.
        top(after, MainFragment.class);
    }

    @Test
    public void notificationsListShowsServerItemsAndClearsBadge() throws InterruptedException {
        User user = signedIn("erin@example.com");
        // One notification with a null user guid (type 1, with a page URL) and one for this user
        // (type 3, no URL) should give a badge count of 2 once the main screen has fetched them.
        backend.server.addNotification(null, 1, "新版本", "更新说明", backend.server.baseUrl() + "news.html");
        backend.server.addNotification(user.getGuid(), 3, "会员优惠", "限时折扣", "");
        MainFragment main = launchMain();
        waitFor(() -> main.mTvUnreadCount.getVisibility() == View.VISIBLE);
        assertEquals("2", main.mTvUnreadCount.getText().toString());

        main.mIvNotify.performClick();
        NotificationFragment list = top(backend.controller.get(), NotificationFragment.class);
        // The list loads asynchronously, so the test waits for both rows before reading the
        // adapter.
        waitFor(() -> list.adapter.getData().size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object item : list.adapter.getData()) titles.add(((Notification) item).getTitle());
        // The list puts the second-added notification first.
        assertEquals("[会员优惠, 新版本]", titles.toString());
        // Showing the list marks the newest and every older one read, so the badge goes.
        waitFor(() -> main.mTvUnreadCount.getVisibility() == View.GONE);
    }

    @Test
    public void notificationRowsOpenByType() throws InterruptedException {
        User user = signedIn("gina@example.com");
        String url = backend.server.baseUrl() + "news.html";
        backend.server.addNotification(null, 1, "新版本", "更新说明", url);
        backend.server.addNotification(user.getGuid(), 3, "会员优惠", "限时折扣", "");
        MainFragment main = launchMain();
        main.mIvNotify.performClick();
        NotificationFragment list = top(backend.controller.get(), NotificationFragment.class);
        waitFor(() -> list.adapter.getData().size() == 2);

        // Row 1 is the type-1 item: it opens WebActivity with that item's URL and title as extras.
        list.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(backend.controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        assertEquals("新版本", web.getStringExtra("title"));

        // Row 0 is the type-3 item: it pushes the VIP page instead of starting an activity.
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        VIPFragment vip = top(backend.controller.get(), VIPFragment.class);
        // payFrom is read by reflection from vip.payParams to check the value the notification
        // path sets.
        assertEquals(11, (int) ReflectionHelpers.getField(vip.payParams, "payFrom"));
    }

    @Test
    public void guestFeedbackAsksToSignIn() throws InterruptedException {
        SettingFragment settings = openSettings(launchMain());
        click(settings.getView().findViewById(R.id.ll_feedback));
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.convertListener instanceof LoginRegisterDialog);
        assertEquals(settings.getString(R.string.login_hint_feedback),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(settings.isVisible());
    }

    @Test
    public void feedbackReachesServerWithTypeAndTextAndEmptyContentIsRefused() throws InterruptedException {
        signedIn("finn@example.com");
        SettingFragment settings = openSettings(launchMain());
        settings.getView().findViewById(R.id.ll_feedback).performClick();
        OpinionFragment opinion = top(backend.controller.get(), OpinionFragment.class);
        View view = opinion.getView();
        ((EditText) view.findViewById(R.id.et_email)).setText("finn@example.com");

        // Submitting with empty content only shows the hint_input_content toast; nothing is
        // posted, as the later count of 1 confirms.
        click(view.findViewById(R.id.tv_submit));
        assertEquals(opinion.getString(R.string.hint_input_content), ShadowToast.getTextOfLatestToast());

        // The form opens on 建议, type 1.
        ((EditText) view.findViewById(R.id.et_content)).setText("加个夜间模式");
        click(view.findViewById(R.id.tv_submit));
        // opinions() lists the JSON bodies the server received, in arrival order.
        waitFor(() -> backend.server.opinions().size() == 1);
        assertEquals(1, backend.server.opinions().get(0).get("opinionType").getAsInt());
        // The form removes itself after a successful post, and waiting for that keeps the next
        // click off the old form.
        waitFor(() -> !opinion.isAdded());

        settings.getView().findViewById(R.id.ll_feedback).performClick();
        view = top(backend.controller.get(), OpinionFragment.class).getView();
        ((EditText) view.findViewById(R.id.et_email)).setText("finn@example.com");
        // tv_error switches the form to type 2 before the content is typed.
        click(view.findViewById(R.id.tv_error));
        ((EditText) view.findViewById(R.id.et_content)).setText("保存时闪退");
        click(view.findViewById(R.id.tv_submit));
        // Waits for both the thanks toast and the second stored body, since the test cannot know
        // which comes first.
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()) && backend.server.opinions().size() == 2);
        JsonObject sent = backend.server.opinions().get(1);
        assertEquals(2, sent.get("opinionType").getAsInt());
        assertEquals("保存时闪退", sent.get("content").getAsString());
        assertEquals("finn@example.com", sent.get("contactEmail").getAsString());
    }

    @Test
    public void shareSheetSendsTheAppsPageToOtherApps() throws InterruptedException {
        SettingFragment settings = openSettings(launchMain());
        click(settings.getView().findViewById(R.id.ll_share));
        CustomDialog sheet = (CustomDialog) ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tv_more));
        Intent chooser = shadowOf(backend.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(backend.server.baseUrl()));
        assertTrue(!sheet.isShowing());
    }
}
