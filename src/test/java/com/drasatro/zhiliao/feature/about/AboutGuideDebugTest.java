/*
 * Covers pages reached from the main screen: the about page's terms row, the rating prompt after
 * adding events, the guide's steps, and the developer panel with its log list, search and floating
 * toggle. Every test launches through the TestBackend rule as a returning user and clicks views by
 * id, with each click idling the main looper. Dialogs are read from ShadowDialog and started
 * activities from the activity's shadow. The developer tests set the developer_model flag before
 * launching.
 */
package com.drasatro.zhiliao.feature.about;

import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.TestSteps;
import com.drasatro.zhiliao.feature.WebActivity;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.lottie.GuidanceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import app.sync.SyncManager;
import app.util.KeyValueStore;

/** The about page's web page, the rating prompt, the guide and the developer tools. */
@RunWith(RobolectricTestRunner.class)
public class AboutGuideDebugTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** A returning user (consent given, guide seen) on the main screen. */
    private MainActivity launchMain() {
        return backend.launchMain();
    }

    /**
     * Looks the id up in the whole activity window, so it reaches views of any fragment shown
     * there.
     */
    private static void click(MainActivity activity, int id) {
        TestSteps.click(activity.findViewById(id));
    }

    /**
     * Counts shown CustomDialogs inflated from the rating layout. ShadowDialog keeps dialogs in
     * its shown list after they are dismissed, so within a test the count never goes down.
     */
    private static int appraisePrompts() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CustomDialog && ((CustomDialog) dialog).layoutId == R.layout.dialog_good_appraise) count++;
        }
        return count;
    }

    private static void addEvent(MainActivity activity, String title) {
        // The centre add button opens the quick-add dialog, which is then taken as the latest
        // dialog.
        click(activity, R.id.iv_center_add);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_event)).setText(title);
        add.findViewById(R.id.btn_save).performClick();
        // Advances the clock 1.1 s so anything posted with a delay of up to that long after saving
        // has run before dialogs are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void aboutTermsRowOpensWebPageWithItsTitle() {
        MainActivity activity = launchMain();
        click(activity, R.id.iv_setting);
        click(activity, R.id.ll_about);
        click(activity, R.id.tv_1);

        // The click only records the start; the web activity is then built by hand from that
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户条款", web.mTvTitle.getText().toString());
        WebView view = web.agentWeb.getWebCreator().getWebView();
        // The page URL is the backend's base URL plus terms.html, so it follows each test's server
        // port.
        assertEquals(backend.server.baseUrl() + "terms.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void ratingPromptShowsAfterFirstAddedEventOnly() {
        MainActivity activity = launchMain();
        addEvent(activity, "first");
        assertEquals(1, appraisePrompts());
        CustomDialog prompt = (CustomDialog) ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(prompt.isShowing());

        addEvent(activity, "second");
        // Still 1: the shown list keeps the dismissed first prompt, so any second prompt would
        // make it 2.
        assertEquals(1, appraisePrompts());
    }

    @Test
    public void guideAdvancesThroughItsStepsAndCloses() throws InterruptedException {
        MainActivity activity = launchMain();
        click(activity, R.id.iv_setting);
        click(activity, R.id.ll_guidance);
        GuidanceFragment guide = top(activity, GuidanceFragment.class);
        // The animation file loads off the main thread.
        for (int i = 0; i < 200 && guide.mLottieAnimationView.getComposition() == null; i++) {
            // Up to 200 rounds of 20 ms, about 4 s; if the composition never loads, the loop just
            // ends and the progress checks below fail.
            Thread.sleep(20);
            idle();
        }
        // The expected animation progress after each of the four taps, compared within 0.01.
        float[] starts = {0.198f, 0.404f, 0.644f, 0.91f};
        for (int i = 0; i < 4; i++) {
            guide.mViewBtn.performClick();
            idle();
            // Steps count from 1, so tap number i+1 moves the guide to step i+2: taps one to four
            // reach steps 2, 3, 4 and 5.
            assertEquals(i + 2, guide.step);
            assertEquals(starts[i], guide.mLottieAnimationView.getProgress(), 0.01f);
        }
        // A fifth tap, past the last step, removes the guide from the fragment manager.
        guide.mViewBtn.performClick();
        idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().contains(guide));
    }

    @Test
    public void debugPanelShowsSyncLogsAndSearchFiltersThem() {
        // Set before launch so the activity starts in developer mode.
        KeyValueStore.putValue("developer_model", true);
        MainActivity activity = launchMain();
        // A sync while signed out is turned away and logs why under the "Sync" tag.
        SyncManager.getInstance().start();
        // Lets the posted work from the refused sync, its log lines among it, run before the log
        // list is counted.
        idle();
        RecyclerView logger = activity.findViewById(R.id.rvLogger);
        RecyclerView search = activity.findViewById(R.id.rvSearch);
        assertTrue(logger.getAdapter().getItemCount() > 0);

        ((EditText) activity.findViewById(R.id.et_search)).setText("未登录");
        // A non-empty query swaps the full log list for the search list as soon as the text
        // changes, with no idle in between.
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, logger.getVisibility());
        // The expected count is the full log data filtered by substring, so the search list must
        // hold exactly the same number of lines.
        long matching = activity.loggerAdapter.getData().stream().filter(line -> line.contains("未登录")).count();
        assertTrue(matching > 0);
        assertEquals(matching, search.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("no such line");
        // A query that matches nothing leaves the search list empty.
        assertEquals(0, search.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        // Clearing the query brings the full list back.
        assertEquals(View.VISIBLE, logger.getVisibility());
    }

    @Test
    public void floatingLogoTogglesTheDebugPanel() {
        KeyValueStore.putValue("developer_model", true);
        // Overlay permission is granted before launch so the floating logo can be added as its own
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = launchMain();
        WindowManager windows = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ImageView logo = null;
        // Reads the views added to the application's window manager; the last ImageView among them
        // is taken as the logo.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof ImageView) logo = (ImageView) view;
        }
        assertNotNull(logo);
        int before = activity.mDebugPanel.getVisibility();
        logo.performClick();
        idle();
        // Whatever the panel's starting visibility, one tap flips it between VISIBLE and GONE, and
        // a second tap restores it.
        assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, activity.mDebugPanel.getVisibility());
        logo.performClick();
        idle();
        assertEquals(before, activity.mDebugPanel.getVisibility());
    }
}
