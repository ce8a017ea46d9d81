/*
 * Starts MainActivity, opens settings through the iv_setting button and goes from there to three
 * places: the third-party info page, the developer screen behind the about page's version label,
 * and the dialog shown after a denied permission. Screens are reached by clicking views and idling
 * the looper. The checks read from Robolectric shadows: the next started activity, the latest
 * dialog or toast, and the views added to the window manager. Developer mode is stored through
 * AppConfig, and the test that turns it on also turns it off again. The floating window library's
 * static map is cleared around every test.
 */
package com.drasatro.zhiliao.feature.setting;

import static com.drasatro.zhiliao.TestSteps.click;
import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.topOrNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.feature.WebActivity;
import com.drasatro.zhiliao.feature.developer.DeveloperFragment;
import com.drasatro.zhiliao.feature.setting.view.AboutFragment;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import config.AppConfig;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** More from settings: the third-party list (L4), the developer screen reached from the about page's version (Q1) and a denied permission (Q4). */
@RunWith(RobolectricTestRunner.class)
public class SettingsMoreTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** The floating window library keeps its windows in a static map; each test starts without one. */
    @Before
    @After
    public void forgetFloatWindows() {
        ReflectionHelpers.setStaticField(FloatWindow.class, "mFloatWindowMap", null);
    }

    private MainActivity launchMain() {
        return backend.launchMain();
    }

    /**
     * Returns null when no SettingFragment is on top after the click.
     */
    private static SettingFragment openSettings(MainActivity activity) {
        activity.findViewById(R.id.iv_setting).performClick();
        idle();
        return topOrNull(activity, SettingFragment.class);
    }

    @Test
    public void thirdPartyRowOpensItsListFromThisMachinesServer() {
        MainActivity activity = launchMain();
        openSettings(activity).getView().findViewById(R.id.ll_thirdparty).performClick();
        idle();

        // The row starts WebActivity; building that intent into an activity shows which title and
        // URL it loads.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("第三方共享个人信息清单", web.mTvTitle.getText().toString());
        // The page URL is the test server's base URL plus thirdpartyinfo.html.
        assertEquals(backend.server.baseUrl() + "thirdpartyinfo.html",
                shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void fiveTapsOnTheVersionOpenTheDeveloperScreenWhichAsksForOverlayShowsTheLogoAndExits() {
        MainActivity activity = launchMain();
        SettingFragment settings = openSettings(activity);
        // The developer row is hidden while developer mode is off.
        assertEquals(View.GONE, settings.llDeveloperModel.getVisibility());
        settings.getView().findViewById(R.id.ll_about).performClick();
        idle();
        AboutFragment about = topOrNull(activity, AboutFragment.class);
        // Four taps are not enough; the fifth turns the mode on, shows the toast and creates the
        // activity's logger adapter.
        for (int i = 0; i < 4; i++) click(about.mTvVersion);
        assertFalse(AppConfig.isDeveloperMode());
        click(about.mTvVersion);
        assertTrue(AppConfig.isDeveloperMode());
        assertEquals("开发者模式已开启", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.loggerAdapter);
        // Goes back out of about and settings and opens settings again, so the new settings screen
        // shows the developer row.
        about.getView().findViewById(R.id.iv_back).performClick();
        idle();
        settings.getView().findViewById(R.id.iv_back).performClick();
        idle();
        settings = openSettings(activity);
        assertEquals(View.VISIBLE, settings.llDeveloperModel.getVisibility());
        settings.llDeveloperModel.performClick();
        idle();
        DeveloperFragment developer = topOrNull(activity, DeveloperFragment.class);
        assertFalse(developer.mSwFlatWindow.isChecked());

        // Turning the switch on first asks for overlay permission with a result request; the
        // switch stays off until the result comes back.
        developer.mSwFlatWindow.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        // Grants the permission and then delivers the result, after which the switch is on and the
        // logo window is added.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(developer.mSwFlatWindow.isChecked());
        WindowManager windows = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ImageView logo = null;
        // The last ImageView added to the window manager is taken as the logo.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof ImageView) logo = (ImageView) view;
        }
        assertNotNull(logo);
        assertEquals(View.VISIBLE, logo.getVisibility());

        // Exit turns developer mode off, hides the settings row and removes the developer screen.
        developer.getView().findViewById(R.id.tv_exit).performClick();
        idle();
        assertFalse(AppConfig.isDeveloperMode());
        assertEquals(View.GONE, settings.llDeveloperModel.getVisibility());
        assertNull(topOrNull(activity, DeveloperFragment.class));
    }

    @Test
    public void deniedStorageOrCameraOpensTheSettingsDialogNamingIt() {
        MainActivity activity = launchMain();
        // Each case holds a request code, the denied permission and the label the message should
        // name.
        String[][] cases = {{"10001", Manifest.permission.READ_EXTERNAL_STORAGE, "【读取手机存储】"},
                {"10002", Manifest.permission.CAMERA, "【拍照权限】"}};
        for (String[] denied : cases) {
            // Hands the denial to the activity directly, which then starts the settings dialog
            // activity from easypermissions.
            activity.onRequestPermissionsResult(Integer.parseInt(denied[0]), new String[]{denied[1]},
                    new int[]{PackageManager.PERMISSION_DENIED});
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AppSettingsDialogHolderActivity.class.getName(), intent.getComponent().getClassName());
            // Building that activity shows the AlertDialog whose title and message are checked
            // below.
            Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, intent).setup();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("权限已经被您拒绝", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            assertEquals("如果不打开" + denied[2] + "权限则无法使用该功能,点击确定去打开权限",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
    }
}
