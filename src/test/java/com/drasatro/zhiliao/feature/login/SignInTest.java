/*
 * Runs the account flows end to end from the main screen: each test launches MainActivity through
 * the TestBackend rule, moves between screens by clicking views, and polls with waitFor while
 * server calls complete. The helpers share state through backend.controller. top() reads the
 * activity's current top fragment, and click and type act on that fragment's view, so every step
 * goes to whatever screen the previous step left showing. Results are judged by UserManager's
 * logged-in state, the saved user under the user key, the latest toast and the latest dialog.
 */
package com.drasatro.zhiliao.feature.login;

import static com.drasatro.zhiliao.TestSteps.register;
import static com.drasatro.zhiliao.TestSteps.todoShown;
import static com.drasatro.zhiliao.TestSteps.topScreen;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static com.drasatro.zhiliao.TestSteps.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.TestSteps;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.forget.ForgetPasswordFragment;
import com.drasatro.zhiliao.feature.forget.reset.ResetPasswordFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.feature.register.RegisterFragment;
import com.drasatro.zhiliao.feature.setting.PersonalDetailActivity;
import com.drasatro.zhiliao.feature.setting.PersonalListActivity;
import com.drasatro.zhiliao.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AgreementDialog;
import app.user.UserManager;
import app.util.KeyValueStore;

/** Sign-in, registration, WeChat sign-in, forgotten password and log-out, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * One server and activity controller per test; launchMain sets the controller that top()
     * reads.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    private MainFragment launchMain() throws InterruptedException {
        return todoShown(backend.launchMain());
    }

    /** The screen on top of the activity's fragment stack. */
    private Fragment top() {
        return topScreen(backend.controller.get());
    }

    private void click(int id) {
        // Clicks on the top screen's view at the moment of the call, so a screen change from the
        // previous step is taken into account.
        TestSteps.click(top().getView(), id);
    }

    /**
     * A missing id throws, and so does a view that is not an EditText.
     */
    private void type(int id, String text) {
        ((EditText) top().getView().findViewById(id)).setText(text);
    }

    private LoginFragment openLogin(MainFragment main) {
        // For a signed-out user the account area opens the login screen; after idling it is on
        // top, and the cast fails if any other screen came up.
        main.getView().findViewById(R.id.cl_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginFragment) top();
    }

    /**
     * The agreement must already be accepted, otherwise its dialog comes in between and the form
     * is not sent yet.
     */
    private void logIn(String email, String password) {
        type(R.id.et_email, email);
        type(R.id.et_password, password);
        click(R.id.btn_login);
    }

    @Test
    public void registerLogOutAndLogInAgainShowsNicknameInDrawer() throws InterruptedException {
        MainFragment main = launchMain();
        openLogin(main);
        click(R.id.tv_register);
        assertTrue(top() instanceof RegisterFragment);
        type(R.id.et_email, "dave@example.com");
        type(R.id.et_password, "pw123456");
        click(R.id.btn_register);
        // The agreement is not accepted yet: its dialog comes first and accepting sends the form.
        CustomDialog agreement = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.convertListener instanceof AgreementDialog);
        agreement.findViewById(R.id.tv_ok).performClick();

        // Registration signs the user in and returns to the main screen asynchronously, so both
        // conditions are polled.
        waitFor(() -> UserManager.getInstance().isLoggedIn() && top() instanceof MainFragment);
        // With no nickname given, the drawer shows dave, the part of the address before the @.
        assertEquals("dave", main.mTvUsername.getText().toString());
        assertEquals("dave@example.com", UserManager.getInstance().getUser().getEmail());

        // Log-out is on the settings screen; it ends the session and clears the saved user.
        main.getView().findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.tv_logout);
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The saved user is set to an empty string and the key stays: a missing key would return
        // the default ?.
        assertEquals("", KeyValueStore.getValue("user", "?"));
        // Log-out leaves the login screen on top.
        assertTrue(top() instanceof LoginFragment);

        // This time the agreement box on the login screen is ticked by hand, so logging in goes
        // through without the dialog.
        click(R.id.tv_agreement);
        logIn("dave@example.com", "pw123456");
        waitFor(() -> UserManager.getInstance().isLoggedIn() && top() instanceof MainFragment);
        // Logging in, unlike registering, ends with the success toast.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("dave", main.mTvUsername.getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndKeepsUserOut() throws InterruptedException {
        // The account exists on the server before launch, while the app is still signed out.
        register("erin@example.com", "pw123456");
        MainFragment main = launchMain();
        openLogin(main);
        click(R.id.tv_agreement);
        logIn("erin@example.com", "wrong-pw");
        // The toast carries the server's message for the bad password; the answer arrives
        // asynchronously, so it is polled.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void emptyOrMalformedEmailIsRefusedBeforeAnyCall() throws InterruptedException {
        MainFragment main = launchMain();
        openLogin(main);
        // Both checks run locally and toast at once, so no waitFor is needed between them.
        logIn("", "pw123456");
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        logIn("not-an-address", "pw123456");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // Nothing went on: valid input would bring the agreement dialog (not accepted yet) first.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void registerRefusesShortPasswordAndTakenEmail() throws InterruptedException {
        register("hal@example.com", "pw123456");
        MainFragment main = launchMain();
        openLogin(main);
        click(R.id.tv_register);
        // Ticking the agreement first means the form is checked directly, with no dialog in
        // between.
        click(R.id.tv_agreement);
        type(R.id.et_email, "hal2@example.com");
        // A five-character password fails the local minimum of six before any call is made.
        type(R.id.et_password, "pw123");
        click(R.id.btn_register);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(R.id.et_email, "hal@example.com");
        type(R.id.et_password, "pw123456");
        click(R.id.btn_register);
        // The taken address is refused by the server, so that toast is polled.
        waitFor(() -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(top() instanceof RegisterFragment);
    }

    @Test
    public void weChatSignInWithTheServiceAnswerSignsTheUserIn() throws InterruptedException {
        MainFragment main = launchMain();
        openLogin(main);
        // Sets the agreement flag in the store directly instead of ticking the box, so the WeChat
        // tap goes straight through.
        KeyValueStore.putValue("first_install_agreement_checkbox", true);
        click(R.id.iv_wechat);

        // weChatAnswers delivers to WXEntryActivity a code the test server has tied to the union
        // id union-frank, and returns that activity.
        WXEntryActivity entry = weChatAnswers(backend.server.signInCode("union-frank"));

        // The entry activity finishes once the code has been exchanged, and the user is then
        // signed in with that union id.
        waitFor(() -> entry.isFinishing() && UserManager.getInstance().isLoggedIn());
        assertEquals("union-frank", UserManager.getInstance().getUser().getWxUnionId());
        waitFor(() -> top() instanceof MainFragment);
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws InterruptedException {
        register("gina@example.com", "old-pw1");
        MainFragment main = launchMain();
        openLogin(main);
        click(R.id.tv_forget_password);
        assertTrue(top() instanceof ForgetPasswordFragment);
        type(R.id.et_email, "gina@example.com");
        // Counting toasts before the tap lets the wait notice a new toast of any text.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.tv_verify_code);
        // The app has the server's reply to the code request (its message shows) before the check.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Requesting a code makes the server keep it, and lastCode reads it back for the later
        // step.
        assertNotNull(backend.server.lastCode("gina@example.com"));
        // A wrong code is refused by the server and the forget screen stays on top.
        type(R.id.et_verify_code, "wrong");
        click(R.id.btn_confirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof ForgetPasswordFragment);
        // The code the server sent moves the flow on to the reset screen.
        type(R.id.et_verify_code, backend.server.lastCode("gina@example.com"));
        click(R.id.btn_confirm);
        waitFor(() -> top() instanceof ResetPasswordFragment);
        // Both new-password fields get the same value; the reset then returns to login with its
        // toast.
        type(R.id.et_new_password_1, "new-pw2");
        type(R.id.et_new_password_2, "new-pw2");
        click(R.id.btn_confirm);
        waitFor(() -> top() instanceof LoginFragment);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        click(R.id.tv_agreement);
        // The old password is now refused and the new one signs the user in.
        logIn("gina@example.com", "old-pw1");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn("gina@example.com", "new-pw2");
        waitFor(() -> UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void personalDataListShowsMaskedValuesOnlyToSignedInUser() throws InterruptedException {
        // The user exists on the server but is not yet signed in within the app.
        User user = register("ida@example.com", "pw123456");
        MainFragment main = launchMain();
        main.getView().findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.ll_personal);
        // While signed out, the personal data row starts no activity and shows a dialog instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Setting the user directly signs in without a server round trip.
        UserManager.getInstance().setUser(user);
        click(R.id.ll_personal);
        // Started intents are taken from the application shadow, and each screen is built by hand
        // from its intent, because Robolectric does not launch them.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalListActivity personal = Robolectric.buildActivity(PersonalListActivity.class, list).setup().get();
        personal.findViewById(R.id.ll_email).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalDetailActivity shown = Robolectric.buildActivity(PersonalDetailActivity.class, detail).setup().get();
        assertEquals("邮箱号", shown.titleView.getText().toString());
        assertEquals("已收集", shown.collectView.getText().toString());
        // The shown address keeps its local part and domain with four asterisks between them.
        assertEquals("ida****@example.com", shown.detailView.getText().toString());

        // Pending main-thread work runs before the second row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        personal.findViewById(R.id.ll_qq).performClick();
        detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(detail);
        shown = Robolectric.buildActivity(PersonalDetailActivity.class, detail).setup().get();
        assertEquals("QQ", shown.titleView.getText().toString());
        // The QQ row gets the opposite collect label from the email row.
        assertEquals("未收集", shown.collectView.getText().toString());
    }
}
