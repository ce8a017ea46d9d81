/*
 * Drives the account, settings and privacy-password screens through Robolectric against
 * TestBackend, a rule whose server plays the backend and whose controller holds the launched
 * MainActivity. Each test creates a user on that server through the app's ApiService, signs it in
 * locally and launches the main screen. It then taps, types and answers dialogs, using waitFor for
 * server round trips. Outcomes are checked on screen and on the server, often by logging in again
 * with logInStatus or by reading the codes, files and cancellations the server recorded. The
 * helpers act on whichever SupportFragment is on top, or on the most recent dialog.
 */
package com.drasatro.zhiliao.feature.account;

import static com.drasatro.zhiliao.TestSteps.api;
import static com.drasatro.zhiliao.TestSteps.emailParams;
import static com.drasatro.zhiliao.TestSteps.failRequests;
import static com.drasatro.zhiliao.TestSteps.register;
import static com.drasatro.zhiliao.TestSteps.restoreClient;
import static com.drasatro.zhiliao.TestSteps.todoShown;
import static com.drasatro.zhiliao.TestSteps.topScreen;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static com.drasatro.zhiliao.TestSteps.weChatAnswers;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.TestSteps;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.RegisterParams;
import com.drasatro.zhiliao.data.params.UpdatePrivacyPwdParams;
import com.drasatro.zhiliao.data.params.UserInfoParams;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.email.UpdateEmailFragment;
import com.drasatro.zhiliao.feature.email.bind.BindEmailFragment;
import com.drasatro.zhiliao.feature.login.updatepwd.UpdatePasswordFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.feature.privacy.PrivacyPwdFragment;
import com.drasatro.zhiliao.feature.usercancel.UserCancelFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import okhttp3.OkHttpClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.imagepicker.ImageSelectorActivity;
import app.sync.SyncTokenManager;

import app.dialog.ConfirmDialog;
import app.event.EmailChangedEvent;
import app.user.UserManager;

/** The account screen's changes and the privacy password, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit requires a rule field to be public; tests reach the server and the activity controller
     * through it.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Resets the static sync client after each test so that none carries over into the next.
     */
    @After
    public void closeActivity() {
        SyncTokenManager.syncClient = null;
    }

    /**
     * With an email, registers by email with password pw123456; with null, registers by the union
     * id alone, leaving the account without an email. In either case a reply status other than 1
     * fails the test.
     */
    private static User signUp(String email, String unionId) {
        if (email != null) return register(email, "pw123456");
        RegisterParams params = new RegisterParams();
        RegisterParams.Wechat query = new RegisterParams.Wechat();
        query.wxUnionId = unionId;
        params.setWxRegisterQuery(query);
        ResultBean<User> reply = api().register(params, CookieHelper.getCookie("")).toBlocking().first();
        assertEquals(1, reply.getStatus());
        return reply.getResult();
    }

    /**
     * Asks the server directly, not through the screens; the tests read 1 as accepted and 0 as
     * refused.
     */
    private static int logInStatus(String email, String password) {
        return api().login(emailParams(email, password), CookieHelper.getCookie("")).toBlocking().first().getStatus();
    }

    /** The user (or a guest, for null) signed in on this device, then the main screen launched as a returning user. */
    private MainFragment launchSignedIn(User user) throws InterruptedException {
        // The user is stored before launch so the app starts already signed in; null leaves it as
        // a guest.
        if (user != null) UserManager.getInstance().setUser(user);
        return todoShown(backend.launchMain());
    }

    private AccountFragment openAccount(User user) throws InterruptedException {
        MainFragment main = launchSignedIn(user);
        // performClick alone does not run what the click posts, so the main looper is idled before
        // the new top screen is read.
        main.getView().findViewById(R.id.cl_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AccountFragment) top();
    }

    /**
     * Resolved on each call, so the helpers act on whatever screen is on top at that moment.
     */
    private Fragment top() {
        return topScreen(backend.controller.get());
    }

    private void click(int id) {
        TestSteps.click(top().getView(), id);
    }

    /**
     * Sets the text without idling, so the click that follows sees it at once.
     */
    private void type(int id, String text) {
        ((EditText) top().getView().findViewById(id)).setText(text);
    }

    /**
     * Returns the most recent dialog shown anywhere, so the dialog helpers only work while the
     * intended dialog is the latest one.
     */
    private static CustomDialog dialog() {
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    private static void inDialog(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private static void clickInDialog(int id) {
        TestSteps.click(dialog().findViewById(id));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void nicknameChangeReachesServerAndShowsOnAccountScreen() throws InterruptedException {
        AccountFragment account = openAccount(signUp("ivy@example.com", null));
        assertEquals("ivy", text(account.mTvNickname));
        // Tapping the nickname row opens an edit dialog. The label is awaited with waitFor because
        // the new name goes through the server.
        click(R.id.ll_nickname);
        inDialog(R.id.et_content, "Ivy Lee");
        clickInDialog(R.id.tv_confirm);
        waitFor(() -> "Ivy Lee".equals(text(account.mTvNickname)));
        assertEquals("Ivy Lee", UserManager.getInstance().getUser().getNickname());
    }

    @Test
    public void avatarFromAlbumIsUploadedAndItsUrlReachesServer() throws Exception {
        AccountFragment account = openAccount(signUp("uma@example.com", null));
        // Granted up front so the album choice is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SyncTokenManager.syncClient = null; // an earlier test's client would point at its own server
        click(R.id.iv_avatar);
        assertEquals("相册", text(dialog().findViewById(R.id.tv_option_1)));
        clickInDialog(R.id.tv_option_1);

        // The picker's list answers with one picture.
        ShadowActivity.IntentForResult request = shadowOf(backend.controller.get()).getNextStartedActivityForResult();
        // The album choice starts the picker without a "camera" extra; the camera path sets that
        // extra, as the next test checks.
        assertEquals(ImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        assertFalse(request.intent.hasExtra("camera"));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        byte[] bytes = "picture-bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // The picker answers with a list of absolute paths under "result", here the one file just
        // written.
        shadowOf(backend.controller.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));

        // The upload is done once the stored avatar URL points at the server's files area. The
        // URL's last path segment names the stored file, whose bytes must equal those written.
        waitFor(() -> UserManager.getInstance().getUser().getAvatarUrl().startsWith(backend.server.baseUrl() + "files/"));
        String url = UserManager.getInstance().getUser().getAvatarUrl();
        assertArrayEquals(bytes, backend.server.file(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(url, account.user.getAvatarUrl());

        // When the upload token cannot be had, the failure is shown and the avatar stays.
        SyncTokenManager.cachedToken = null;
        OkHttpClient client = failRequests("/QiniuManage/");
        try {
            click(R.id.iv_avatar);
            clickInDialog(R.id.tv_option_1);
            request = shadowOf(backend.controller.get()).getNextStartedActivityForResult();
            shadowOf(backend.controller.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
            // String.valueOf turns a missing toast into "null", so the check keeps polling instead
            // of throwing on startsWith.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传失败"));
        } finally {
            // Restored in finally so the failing client cannot outlive this test, even if the wait
            // times out.
            restoreClient(client);
        }
        // The failed upload leaves the earlier avatar URL in place.
        assertEquals(url, UserManager.getInstance().getUser().getAvatarUrl());
    }

    @Test
    public void avatarFromCameraAsksForPermissionFirst() throws Exception {
        AccountFragment account = openAccount(signUp("vic@example.com", null));
        SyncTokenManager.syncClient = null;
        click(R.id.iv_avatar);
        assertEquals("照相机", text(dialog().findViewById(R.id.tv_option_2)));
        clickInDialog(R.id.tv_option_2);
        // Choosing the camera first shows the app's own explanation dialog, and no activity starts
        // until it is confirmed, as the null check shows.
        assertEquals("知了清单申请获取相机权限", text(dialog().findViewById(R.id.tv_title)));
        assertEquals(null, shadowOf(backend.controller.get()).getNextStartedActivityForResult());
        clickInDialog(R.id.tv_ok);

        // The user allows both in the system's prompt.
        ShadowActivity.PermissionsRequest asked = shadowOf(backend.controller.get()).getLastRequestedPermission();
        // The camera and media permissions are requested together, in this order.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES), Arrays.asList(asked.requestedPermissions));
        // The permissions are granted in the shadow and then the result is delivered by hand, as
        // the system prompt would; the app's callback starts the camera once the looper runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        backend.controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // The camera answers with its photo.
        ShadowActivity.IntentForResult request = shadowOf(backend.controller.get()).getNextStartedActivityForResult();
        // The camera path marks its intent with a "camera" extra, and its answer carries a single
        // path string rather than a list.
        assertTrue(request.intent.hasExtra("camera"));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        byte[] bytes = "photo-bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        shadowOf(backend.controller.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("result", photo.getAbsolutePath()));

        waitFor(() -> account.user.getAvatarUrl().startsWith(backend.server.baseUrl() + "files/"));
        String url = account.user.getAvatarUrl();
        assertArrayEquals(bytes, backend.server.file(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void passwordChangeReachesServerAndKeepsUserSignedIn() throws InterruptedException {
        AccountFragment account = openAccount(signUp("jack@example.com", null));
        // The change-password row opens UpdatePasswordFragment, which takes the old password and
        // then the new one twice.
        click(R.id.ll_change_password);
        assertTrue(top() instanceof UpdatePasswordFragment);
        type(R.id.et_old_password, "pw123456");
        type(R.id.et_new_password_1, "pw654321");
        type(R.id.et_new_password_2, "pw654321");
        click(R.id.btn_confirm);
        // Success shows as the screen closing back to the very same account fragment instance.
        waitFor(() -> top() == account);
        // The new password logs in and the old one is refused, so the change reached the server.
        assertEquals(1, logInStatus("jack@example.com", "pw654321"));
        assertEquals(0, logInStatus("jack@example.com", "pw123456"));
    }

    @Test
    public void emailBoundWithMailedCodeShowsOnAccountScreen() throws InterruptedException {
        AccountFragment account = openAccount(signUp(null, "union-kim"));
        // The user was registered by union id alone and has no email, so the email row opens
        // binding directly.
        assertEquals("", text(account.mTvEmail));
        click(R.id.ll_email);
        assertTrue(top() instanceof BindEmailFragment);
        type(R.id.et_email, "kim@example.com");
        click(R.id.tv_verify_code);
        // The code is read from what the server recorded for that address, so the test waits until
        // the mail request has reached it.
        waitFor(() -> backend.server.lastCode("kim@example.com") != null);
        type(R.id.et_verify_code, backend.server.lastCode("kim@example.com"));
        type(R.id.et_password, "pw777777");
        click(R.id.tv_submit);
        waitFor(() -> top() == account && "kim@example.com".equals(text(account.mTvEmail)));
        // The bound email, with the password typed alongside it, now signs in.
        assertEquals(1, logInStatus("kim@example.com", "pw777777"));
    }

    @Test
    public void emailChangedAfterPasswordCheckShowsOnAccountScreen() throws InterruptedException {
        AccountFragment account = openAccount(signUp("lea@example.com", null));
        click(R.id.ll_email);
        // For a user with an email, the row opens a choice. The second option leads to changing
        // the address once the current password has been checked in a dialog.
        clickInDialog(R.id.tv_option_2);
        inDialog(R.id.et_password, "pw123456");
        clickInDialog(R.id.tv_confirm);
        waitFor(() -> top() instanceof UpdateEmailFragment);
        type(R.id.et_email, "lea.new@example.com");
        click(R.id.tv_verify_code);
        waitFor(() -> backend.server.lastCode("lea.new@example.com") != null);
        type(R.id.et_verify_code, backend.server.lastCode("lea.new@example.com"));
        click(R.id.tv_submit);
        waitFor(() -> top() == account && "lea.new@example.com".equals(text(account.mTvEmail)));
        // Only the address changed, so the old password now signs in with the new email.
        assertEquals(1, logInStatus("lea.new@example.com", "pw123456"));
    }

    /**
     * Binds the union id to the user straight through the API with the user's cookie, as a bind
     * made on another device would.
     */
    private static void bindWeChatElsewhere(User user, String unionId) {
        BindParams wx = new BindParams();
        RegisterParams.Wechat query = new RegisterParams.Wechat();
        query.wxUnionId = unionId;
        wx.setWxRegisterQuery(query);
        assertEquals(1, api().bindAccount(wx, CookieHelper.getCookie(user.getGuid())).toBlocking().first().getStatus());
    }

    @Test
    public void emailUnboundWithPasswordWhenWeChatIsBound() throws InterruptedException {
        User user = signUp("max@example.com", null);
        bindWeChatElsewhere(user, "union-max");
        AccountFragment account = openAccount(user);
        // Waits until the screen has loaded the bind from the server before unbinding, since the
        // unbind depends on another sign-in method being present.
        waitFor(() -> "已绑定".equals(text(account.mTvIsBindWX)));
        click(R.id.ll_email);
        // The first option unbinds; with another sign-in method present, it asks for the password.
        clickInDialog(R.id.tv_option_1);
        inDialog(R.id.et_password, "pw123456");
        clickInDialog(R.id.tv_confirm);
        waitFor(() -> "".equals(text(account.mTvEmail)));
        // Email login fails afterwards, so the server dropped the email.
        assertEquals(0, logInStatus("max@example.com", "pw123456"));
    }

    @Test
    public void emailUnbindRefusedWithoutOtherSignInOrWithPrivacyPassword() throws InterruptedException {
        User user = signUp("nia@example.com", null);
        AccountFragment account = openAccount(user);
        click(R.id.ll_email);
        clickInDialog(R.id.tv_option_1);
        // With email as the only sign-in method, the unbind is refused with a toast.
        assertEquals("请先绑定其他登录方式", ShadowToast.getTextOfLatestToast());

        // WeChat bound and a privacy password set from another device, then the app's refresh.
        bindWeChatElsewhere(user, "union-nia");
        UpdatePrivacyPwdParams pwd = new UpdatePrivacyPwdParams();
        pwd.setPrivacyPwd("1234");
        assertEquals(1, api().updatePrivacyPwd(pwd, CookieHelper.getCookie(user.getGuid())).toBlocking().first().getStatus());
        // Posting this event makes the account screen fetch the user again, which brings in the
        // bind and the privacy password set through the API.
        EventBus.getDefault().post(new EmailChangedEvent());
        waitFor(() -> "1234".equals(account.user.getPrivacyPwd()));
        click(R.id.ll_email);
        clickInDialog(R.id.tv_option_1);
        // This time the refusal comes as a confirmation dialog about the privacy password rather
        // than a toast.
        assertTrue(dialog().convertListener instanceof ConfirmDialog);
        assertEquals("请先关闭隐私密码后解绑邮箱", text(dialog().findViewById(R.id.tv_content)));
        // The email still signs in, so neither refusal reached the server.
        assertEquals(1, logInStatus("nia@example.com", "pw123456"));
    }

    @Test
    public void weChatBoundFromAccountScreen() throws InterruptedException {
        AccountFragment account = openAccount(signUp("olga@example.com", null));
        assertEquals("", text(account.mTvIsBindWX));
        click(R.id.ll_wechat);
        // Tapping the row starts the authorization; weChatAnswers then plays back the reply, with
        // a code the server ties to this union id.
        weChatAnswers(backend.server.signInCode("union-olga"));
        waitFor(() -> "已绑定".equals(text(account.mTvIsBindWX)));
        // The bind also lands in the stored user, not only in the label.
        assertEquals("union-olga", UserManager.getInstance().getUser().getWxUnionId());
    }

    /** Account screen, cancel, the first reason, on to the cancel screen and past its warning. */
    private void startCancelling() {
        click(R.id.ll_user_cancel);
        // The first child that is a RadioButton is picked, skipping any other views in the group.
        RadioGroup reasons = top().getView().findViewById(R.id.radioGroup);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (reasons.getChildAt(i) instanceof RadioButton) {
                reasons.getChildAt(i).performClick();
                break;
            }
        }
        click(R.id.tv_submit);
        assertTrue(top() instanceof UserCancelFragment);
        // For a user with an email, getting past the warning leads to a mailed code, which the
        // email test waits for next.
        click(R.id.tv_next);
    }

    @Test
    public void cancelledAccountCannotLogIn() throws InterruptedException {
        openAccount(signUp("pia@example.com", null));
        startCancelling();
        waitFor(() -> backend.server.lastCode("pia@example.com") != null);
        type(R.id.et_verify_code, backend.server.lastCode("pia@example.com"));
        type(R.id.et_password, "pw123456");
        click(R.id.tv_submit);
        // Both the server's record and the local sign-out are awaited, since each arrives
        // asynchronously.
        waitFor(() -> backend.server.cancellations().size() == 1);
        waitFor(() -> !UserManager.getInstance().isLoggedIn());
        assertEquals(0, logInStatus("pia@example.com", "pw123456"));
    }

    @Test
    public void accountWithoutEmailIsCancelledOnlyWithTheTypedConfirmation() throws InterruptedException {
        // Without an email, the cancel screen asks for a typed confirmation instead of a code.
        openAccount(signUp(null, "union-rex"));
        startCancelling();
        // A partial phrase is refused with a toast and no cancellation is recorded; the full
        // phrase then goes through.
        type(R.id.et_confirm, "注销");
        click(R.id.tv_submit_2);
        assertEquals("为防止误操作，请您在下方输入“确认注销”以通过验证", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.cancellations().isEmpty());
        type(R.id.et_confirm, "确认注销");
        click(R.id.tv_submit_2);
        waitFor(() -> backend.server.cancellations().size() == 1);
        waitFor(() -> !UserManager.getInstance().isLoggedIn());
    }

    /**
     * Indexed by digit value: for '7', '7' - '0' is 7, which picks R.id.btn_7. A non-digit
     * character would fall outside the array.
     */
    private static final int[] KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    private void enterDigits(String digits) {
        for (char c : digits.toCharArray()) {
            click(KEYS[c - '0']);
        }
    }

    @Test
    public void privacyPasswordSetTwiceLocksAfterBackgroundAndOnlyRightDigitsUnlock() throws InterruptedException {
        MainFragment main = launchSignedIn(signUp("quin@example.com", null));
        // Settings are reached from the main screen's settings icon, and the privacy-password row
        // there opens the keypad in set mode.
        main.getView().findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.ll_privacy_password);
        assertTrue(top() instanceof PrivacyPwdFragment);
        enterDigits("2580");
        // A second entry of the same four digits confirms the first; the password then reaches the
        // stored user and the keypad closes.
        enterDigits("2580");
        waitFor(() -> "2580".equals(UserManager.getInstance().getUser().getPrivacyPwd()) && !(top() instanceof PrivacyPwdFragment));

        // Pausing and stopping the activity, then restarting and resuming it, is how the test
        // sends the app to the background and back, which brings up the lock.
        backend.controller.pause().stop();
        backend.controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPwdFragment lock = (PrivacyPwdFragment) top();
        // isSetMode false marks this keypad as a lock rather than the setup keypad seen earlier.
        assertFalse(lock.isSetMode);
        enterDigits("1234");
        // Wrong digits leave the very same lock on top; the right digits have removed it by the
        // time the looper has run.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(top() == lock);
        enterDigits("2580");
        assertFalse(top() instanceof PrivacyPwdFragment);
    }

    /** A privacy password set from another device; the app refreshes the user on its launch. */
    private MainFragment launchWithPrivacyPassword(String email, String digits) throws InterruptedException {
        User user = signUp(email, null);
        UpdatePrivacyPwdParams pwd = new UpdatePrivacyPwdParams();
        pwd.setPrivacyPwd(digits);
        // The password is set on the server before launch, so it reaches the device only through
        // the refresh the launch performs, which is awaited next.
        assertEquals(1, api().updatePrivacyPwd(pwd, CookieHelper.getCookie(user.getGuid())).toBlocking().first().getStatus());
        MainFragment main = launchSignedIn(user);
        waitFor(() -> digits.equals(UserManager.getInstance().getUser().getPrivacyPwd()));
        return main;
    }

    @Test
    public void lockedAppUnlocksWithMailedCode() throws InterruptedException {
        launchWithPrivacyPassword("sue@example.com", "2580");
        backend.controller.pause().stop();
        backend.controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof PrivacyPwdFragment);
        // The forget icon opens a dialog that unlocks with a code mailed to the account's address.
        click(R.id.iv_forget);
        CustomDialog unlock = dialog();
        // Clicked without idling, because waitFor runs the looper while it polls for the mailed
        // code.
        unlock.findViewById(R.id.tv_verify_code).performClick();
        waitFor(() -> backend.server.lastCode("sue@example.com") != null);
        ((EditText) unlock.findViewById(R.id.et_verify_code)).setText(backend.server.lastCode("sue@example.com"));
        unlock.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !(top() instanceof PrivacyPwdFragment));
        // Unlocking also closes the dialog.
        assertFalse(unlock.isShowing());
    }

    @Test
    public void privacyPasswordTurnedOffFromSettings() throws InterruptedException {
        MainFragment main = launchWithPrivacyPassword("tom@example.com", "2580");
        main.getView().findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Switch privacy = top().getView().findViewById(R.id.sw_privacy);
        // The switch starts checked because the launch refresh brought in the password.
        assertTrue(privacy.isChecked());
        // With a password set, tapping the row turns it off and clears it to "".
        click(R.id.ll_privacy_password);
        waitFor(() -> !privacy.isChecked());
        assertEquals("隐私密码已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserManager.getInstance().getUser().getPrivacyPwd());
    }

    @Test
    public void privacyPasswordNeedsSignInAndBoundEmail() throws InterruptedException {
        User user = signUp(null, "union-wes");
        // The user is registered, but the app launches as a guest, so the first tap meets the
        // not-signed-in dialog.
        MainFragment main = launchSignedIn(null);
        main.getView().findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.ll_privacy_password);
        assertTrue(dialog().layoutId == R.layout.dialog_not_login && dialog().isShowing());
        dialog().dismiss();

        // Signing in takes effect without a relaunch. This user has no email, so the row now asks
        // to bind one, and its OK button leads to the account screen.
        UserManager.getInstance().setUser(user);
        click(R.id.ll_privacy_password);
        assertEquals("请先绑定邮箱后设置隐私密码", text(dialog().findViewById(R.id.tv_content)));
        clickInDialog(R.id.tv_ok);
        assertTrue(top() instanceof AccountFragment);
    }

    @Test
    public void mismatchedSecondPrivacyPasswordIsRefused() throws InterruptedException {
        MainFragment main = launchSignedIn(signUp("rae@example.com", null));
        main.getView().findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.ll_privacy_password);
        PrivacyPwdFragment set = (PrivacyPwdFragment) top();
        enterDigits("2580");
        // The second entry differs in its last digit, so the pair is refused.
        enterDigits("2581");
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(top() == set);
        // The keypad stays on top and returns to the second-entry hint with its first dot cleared.
        assertEquals("再次输入密码", text(set.mTvHint));
        assertFalse(set.mPwd1.isSelected());
        // The server never got one.
        assertEquals("", api().getUserInfo(new UserInfoParams(), CookieHelper.getCookie(UserManager.getInstance().getUser().getGuid())).toBlocking().first().getResult().getPrivacyPwd());
    }
}
