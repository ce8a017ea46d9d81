/*
 * Signs a user in or stays a guest, launches the main screen and reaches the VIP page from the
 * drawer, the settings page or the upsell dialog, then checks the prices shown and the orders
 * backend.server records. PayTaskStandIn.answerNext sets the result a purchase gets; the paid test
 * also marks the user paid on the server, since the app learns membership only by refreshing the
 * user from there. The test instance subscribes to the EventBus to record EmailChangedEvent and
 * PaySuccessEvent in arrival order. The list-limit tests seed lists that a sync keeps, then check
 * which dialog a further add opens for a guest and for a signed-in user.
 */
package com.drasatro.zhiliao.feature.vip;

import static com.drasatro.zhiliao.TestSteps.register;
import static com.drasatro.zhiliao.TestSteps.signedIn;
import static com.drasatro.zhiliao.TestSteps.storedList;
import static com.drasatro.zhiliao.TestSteps.todoShown;
import static com.drasatro.zhiliao.TestSteps.top;
import static com.drasatro.zhiliao.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.feature.setting.SettingFragment;
import com.alipay.sdk.app.PayTaskStandIn;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.LoginRegisterDialog;
import app.dialog.VipHintDialog;
import app.event.EmailChangedEvent;
import app.event.PaySuccessEvent;
import app.user.UserManager;
import app.util.DateUtils;

/** The VIP page, the Alipay purchase (stand-in) and the login/upsell dialogs, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VipPaymentTest {

    /**
     * A fresh backend per test; its server records orders and takes markPaid.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Filled only after the paid test registers this instance, in the order the bus delivers.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EmailChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        events.add(event);
    }

    @After
    public void close() {
        PayTaskStandIn.answerNext(null);
        // Only the paid test registers, so the check keeps teardown from unregistering a
        // subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private MainFragment launchMain() throws InterruptedException {
        return todoShown(backend.launchMain());
    }

    private <T extends Fragment> T find(Class<T> type) {
        return top(backend.controller.get(), type);
    }

    /** A signed-in user opens the VIP page from the drawer. */
    private VIPFragment openVipPage(MainFragment main) throws InterruptedException {
        // The drawer entry shows only for a signed-in user; the "￥" prefix marks that server
        // prices have replaced the guest labels.
        waitFor(() -> main.mTvVipOpen.getVisibility() == View.VISIBLE);
        main.mTvVipOpen.performClick();
        VIPFragment vip = find(VIPFragment.class);
        waitFor(() -> vip.mTvYearPrice.getText().toString().startsWith("￥"));
        return vip;
    }

    @Test
    public void vipPageShowsServerPricesForSignedInUser() throws InterruptedException {
        User user = signedIn("vip1@example.com");
        VIPFragment vip = openVipPage(launchMain());
        // A user registered today gets the new-user prices, with the countdown.
        assertEquals("￥98.00", vip.mTvYearPrice.getText().toString());
        assertEquals("￥12.00", vip.mTvMonthPrice.getText().toString());
        // The new-user prices 68.00 and 8.00 appear in the discount labels next to the listed
        // prices.
        assertTrue(vip.mTvYearPriceDiscounts.getText().toString().contains("68.00"));
        assertTrue(vip.mTvMonthPriceDiscount.getText().toString().contains("8.00"));
        assertEquals(View.VISIBLE, vip.mTvCountDown.getVisibility());
        assertTrue(vip.mTvNickname.getText().toString().contains(user.getNickname()));
        assertEquals(vip.getString(R.string.member_type_unopened), vip.mTvVipType.getText().toString());
    }

    @Test
    public void guestSeesSignInRowsThatOpenLogin() throws InterruptedException {
        MainFragment main = launchMain();
        main.getView().findViewById(R.id.iv_setting).performClick();
        find(SettingFragment.class).mTvVip.performClick();
        VIPFragment vip = find(VIPFragment.class);
        // A guest sees "登录" and "注册" where the prices go.
        assertEquals("登录", vip.mTvYearPrice.getText().toString());
        assertEquals("注册", vip.mTvMonthPrice.getText().toString());
        assertEquals("未登录", vip.mTvNickname.getText().toString());

        vip.getView().findViewById(R.id.ll_pay_year).performClick();
        find(LoginFragment.class);
        // Tapping the year row sends a guest to LoginFragment without placing any order.
        assertTrue(backend.server.orders().isEmpty());
    }

    @Test
    public void unpaidPurchaseShowsCancelledAndLeavesNonMember() throws InterruptedException {
        signedIn("vip2@example.com");
        MainFragment main = launchMain();
        VIPFragment vip = openVipPage(main);
        // With no payment answer set, the purchase ends as cancelled and the order stays unpaid.
        vip.getView().findViewById(R.id.ll_pay_year).performClick();

        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = backend.server.orders().get(0);
        // The discount is running, so the year order goes at the new-user price; the drawer is pay source 2.
        assertEquals(31, order.get("orderType").getAsInt());
        assertEquals(2, order.get("payFrom").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
        assertFalse(UserManager.isVip());
        // The drawer still offers membership, because nothing changed on the server.
        assertEquals(View.VISIBLE, main.mTvVipOpen.getVisibility());
        assertEquals(vip.getString(R.string.member_type_unopened), vip.mTvVipType.getText().toString());
    }

    @Test
    public void paidPurchasePostsEventsAndRefreshesUserFromServer() throws InterruptedException {
        User user = signedIn("vip3@example.com");
        MainFragment main = launchMain();
        VIPFragment vip = openVipPage(main);
        EventBus.getDefault().register(this);
        Map<String, String> paid = new HashMap<>();
        // Handed to the next purchase as its payment result; only resultStatus varies from an
        // empty memo and result.
        paid.put("resultStatus", "9000");
        paid.put("memo", "");
        paid.put("result", "{}");
        PayTaskStandIn.answerNext(paid);
        // The payment service tells the server; the app learns it only from the server.
        String end = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 86400000L * 30));
        assertTrue(backend.server.markPaid(user.getGuid(), 1, end));

        vip.getView().findViewById(R.id.ll_pay_month).performClick();
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The month row places order type 11.
        assertEquals(11, backend.server.orders().get(0).get("orderType").getAsInt());
        waitFor(() -> events.size() == 2);
        // Email-changed arrives before pay-success.
        assertTrue(events.get(0) instanceof EmailChangedEvent);
        assertTrue(events.get(1) instanceof PaySuccessEvent);
        // Membership type 1 comes from the user refreshed from the server, after which the drawer
        // entry hides.
        waitFor(UserManager::isVip);
        assertEquals(1, UserManager.getInstance().getUser().getVipType());
        waitFor(() -> main.mTvVipOpen.getVisibility() == View.GONE);
    }

    /** A list made on this device and not yet uploaded (data status 2), so a sync keeps it. */
    private static void addList(String uuid, String guid) {
        // The uuid doubles as the list name.
        storedList(uuid, uuid, guid, 2, DateUtils.now());
    }

    @Test
    public void guestFourthListOpensLoginDialog() throws InterruptedException {
        // Three guest lists already stored, so the next add is the fourth.
        for (int i = 0; i < 3; i++) addList("guest-" + i, "");
        MainFragment main = launchMain();
        main.addListItemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.convertListener instanceof LoginRegisterDialog);
        assertEquals(main.getString(R.string.login_hint_more_detailed_list),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Its login button opens LoginFragment and dismisses the dialog.
        dialog.findViewById(R.id.tv_login).performClick();
        find(LoginFragment.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signedInEleventhListOpensUpsellLeadingToVipPage() throws InterruptedException {
        User user = signedIn("vip4@example.com");
        // Ten of the user's lists already stored, so the next add is the eleventh.
        for (int i = 0; i < 10; i++) addList("list-" + i, user.getGuid());
        MainFragment main = launchMain();
        main.addListItemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.convertListener instanceof VipHintDialog);
        dialog.findViewById(R.id.tv_understand).performClick();
        VIPFragment vip = find(VIPFragment.class);
        // payFrom is private on payParams, so it is read reflectively; the upsell path uses 8,
        // while the drawer uses 2.
        assertEquals(8, (int) ReflectionHelpers.getField(vip.payParams, "payFrom"));
        assertFalse(dialog.isShowing());
    }
}
