package com.drasatro.zhiliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.RegisterParams;
import com.drasatro.zhiliao.feature.event.EventEditFragment;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import app.network.ApiService;
import app.user.UserManager;
import app.util.DateUtils;
import app.util.KeyValueStore;
import me.yokeyword.fragmentation.SupportFragment;
import okhttp3.OkHttpClient;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The steps the tests share: launching the app, finding its screens and views, and a user on the
 * backend replacement. (Not named TestApp: Robolectric would take that class as the application.)
 */
public final class TestSteps {

    private TestSteps() {
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds (up to 10 s of real time, for server replies). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The views' click listeners ignore a click until the main looper has run after the last one. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** A returning user: consent given and the guide seen. */
    public static void returningUser() {
        KeyValueStore.putValue("first_install_agreement", true);
        KeyValueStore.putValue("sfirst_install_lottie", true);
    }

    /** MainActivity as the launcher starts it. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** MainActivity launched by a returning user. */
    public static ActivityController<MainActivity> launchMain() {
        returningUser();
        return launch();
    }

    /** The activity's main screen, once its to-do page is shown. */
    public static MainFragment todoShown(MainActivity activity) throws InterruptedException {
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        waitFor(() -> main.todoFragment != null && main.todoFragment.isVisible());
        return main;
    }

    /** Signed in at an earlier launch as user-001; the network is held so no sync changes the rows. */
    public static void signedInWithSyncHeld() {
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> held);
        KeyValueStore.putValue("user", "{\"guid\":\"user-001\",\"nickname\":\"小王\"}");
        UserManager.instance = null;
    }

    /** The first fragment of type among the activity's fragments and theirs (breadth first). */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) return type.cast(fragments.get(i));
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Taps the row of a to-do shown on the main screen and returns the edit screen it opens. */
    public static EventEditFragment openEvent(MainFragment main, String title) {
        View row = withText(main.todoFragment.mRecyclerView, title);
        while (row.getId() != R.id.fl_surface) row = (View) row.getParent();
        click(row);
        return find(main.getActivity(), EventEditFragment.class);
    }

    /** The last added screen of type in the activity, after the main looper has run; null if none. */
    public static <T extends Fragment> T topOrNull(FragmentActivity activity, Class<T> type) {
        idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i))) return type.cast(fragments.get(i));
        }
        return null;
    }

    /** The last added screen of type in the activity, after the main looper has run. */
    public static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        T top = topOrNull(activity, type);
        if (top == null) throw new AssertionError(type.getSimpleName() + " not shown");
        return top;
    }

    /** The screen on top of the activity's fragment stack. */
    public static Fragment topScreen(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) return fragments.get(i);
        }
        return null;
    }

    /** The first view under root showing exactly text (depth first). */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's row (its direct child) showing text. */
    public static View rowOf(RecyclerView list, String text) {
        View row = withText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** The colour a drawable was tinted with (BitmapDrawable and ColorDrawable keep it in their state). */
    public static int tint(Drawable drawable) {
        ColorStateList tint = ReflectionHelpers.getField(drawable.getConstantState(), "mTint");
        return tint.getDefaultColor();
    }

    /** The stored event, read afresh from the database. */
    public static Event stored(String localId) {
        App.daoSession.clear();
        return App.getEventDao().load(localId);
    }

    /** Stores an event of guid with dataStatus, starting at start ("" for none), in list listId. */
    public static Event storedEvent(String localId, String title, String start, String listId, String guid, int dataStatus) {
        Event event = new Event();
        event.setLocalId(localId);
        event.setEventTitle(title);
        event.setTargetDateStart(start);
        event.setDetailedListId(listId);
        event.setUserGuid(guid);
        event.setDataStatus(dataStatus);
        event.setCreateDate(DateUtils.now());
        App.getEventDao().insert(event);
        return event;
    }

    /** Stores a list of guid with dataStatus, made at created. */
    public static DetailedList storedList(String uuid, String name, String guid, int dataStatus, String created) {
        DetailedList list = new DetailedList();
        list.setUuid(uuid);
        list.setName(name);
        list.setColorHex("3598F3");
        list.setUserGuid(guid);
        list.setDataStatus(dataStatus);
        list.setCreateDate(created);
        App.getDetailedListDao().insert(list);
        return list;
    }

    /** Stores a subtask of the event, of guid with dataStatus. */
    public static void storedStep(String localId, String eventId, String guid, int dataStatus) {
        ChildEvent step = new ChildEvent();
        step.setLocalId(localId);
        step.setLocalEventId(eventId);
        step.setUserGuid(guid);
        step.setDataStatus(dataStatus);
        App.getChildEventDao().insert(step);
    }

    public static ApiService api() {
        return (ApiService) ApiClient.getApi();
    }

    /**
     * Makes the app's requests whose path starts with prefix fail on the way out, as with no
     * network; returns the client that restoreClient puts back.
     */
    public static OkHttpClient failRequests(String prefix) {
        api();
        OkHttpClient client = ApiClient.httpClient;
        ApiClient.httpClient = client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().startsWith(prefix)) throw new IOException("no network");
            return chain.proceed(chain.request());
        }).build();
        ApiClient.retrofit = null;
        return client;
    }

    public static void restoreClient(OkHttpClient client) {
        ApiClient.httpClient = client;
        ApiClient.retrofit = null;
    }

    /** The form the app sends to register or log in by email. */
    public static RegisterParams emailParams(String email, String password) {
        RegisterParams params = new RegisterParams();
        RegisterParams.Email query = new RegisterParams.Email();
        query.email = email;
        query.password = password;
        params.setEmailRegisterQuery(query);
        return params;
    }

    /** A user registered by email on the backend replacement through the app's ApiService. */
    public static User register(String email, String password) {
        ResultBean<User> reply = api().register(emailParams(email, password), CookieHelper.getCookie("")).toBlocking().first();
        assertEquals(1, reply.getStatus());
        return reply.getResult();
    }

    /** A user registered by email (password pw123456) and signed in on this device. */
    public static User signedIn(String email) {
        User user = register(email, "pw123456");
        UserManager.getInstance().setUser(user);
        return user;
    }

    /** The WeChat app answers the authorization request by starting the app's entry activity. */
    public static WXEntryActivity weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }
}
