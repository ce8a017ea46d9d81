/*
 * Exercises the gate that decides whether a placed widget is kept, the widget intro reached from
 * settings, and the MIUI add, calendar and list widgets, all under Robolectric with the
 * TestBackend rule. A user is signed in by writing the "user" JSON to KeyValueStore and refreshing
 * UserManager. Events and lists are stored for guid g1 through the TestSteps helpers. Widgets are
 * created on the shadow AppWidgetManager and their pushed views are then read back. Clicks either
 * go through performClick on those views, or the test starts the activity that the click launched.
 */
package com.drasatro.zhiliao.feature.widget;

import static com.drasatro.zhiliao.TestSteps.idle;
import static com.drasatro.zhiliao.TestSteps.storedEvent;
import static com.drasatro.zhiliao.TestSteps.storedList;
import static com.drasatro.zhiliao.TestSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.TestBackend;
import com.drasatro.zhiliao.appwidget.AppWidgetIntroFragment;
import com.drasatro.zhiliao.appwidget.AppWidgetVIPFragment;
import com.drasatro.zhiliao.appwidget.WidgetConfigActivity;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.miuiwidget.DetailListDialogActivity;
import com.drasatro.zhiliao.feature.miuiwidget.add.MiuiAddProvider;
import com.drasatro.zhiliao.feature.miuiwidget.calendar.MiuiCalendarProvider;
import com.drasatro.zhiliao.feature.miuiwidget.list.MiuiListProvider;
import com.drasatro.zhiliao.feature.setting.SettingFragment;
import com.drasatro.zhiliao.feature.vip.VIPFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.user.UserManager;
import app.util.DateUtils;
import app.util.KeyValueStore;
import config.AppConfig;

/**
 * The widget placement gate, the widget intro page from settings and the MIUI assistant
 * widgets on Robolectric's AppWidgetManager.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetGateAndMiuiTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow creates widgets for a provider and returns the views that provider last pushed
     * for an id.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Writes the new user JSON and then calls refresh, so the user that UserManager reports is
     * read from it. The gate test calls this twice to switch the same guid from vipType 4 to
     * vipType 0.
     */
    private static void signIn(String userJson) {
        KeyValueStore.putValue("user", userJson);
        UserManager.getInstance().refresh();
    }

    /**
     * The "payFrom" int that VIPFragment was opened with. Both tests here expect 12 when it is
     * reached from a widget page.
     */
    private static int payFrom(VIPFragment vip) {
        return vip.getArguments().getInt("payFrom");
    }

    /** The configure activity a launcher starts when a widget is placed, as the widget's info names it. */
    private Intent configureIntent(int widgetInfo, int widgetId) throws Exception {
        // Reads the widget's provider XML and skips events up to the first start tag, which is the
        // root element. Its android:configure value is taken as the class name, and the intent is
        // built the way a launcher builds it.
        XmlResourceParser info = app.getResources().getXml(widgetInfo);
        while (info.getEventType() != XmlResourceParser.START_TAG) info.next();
        // A namespaced lookup matches on the full android URI, not on the "android:" prefix
        // written in the XML.
        String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(app, configure))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
    }

    @Test
    public void placingAWidgetPassesAMemberAndOffersVipToOthers() throws Exception {
        // A member (vipType 4) placing widget 7 gets an activity that finishes at once. It returns
        // RESULT_OK with EXTRA_APPWIDGET_ID 7, which tells the launcher to keep the widget.
        signIn("{\"guid\":\"g1\",\"vipType\":4}");
        WidgetConfigActivity member = Robolectric.buildActivity(WidgetConfigActivity.class, configureIntent(R.xml.widget_event_info, 7)).setup().get();
        assertTrue(member.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(member).getResultCode());
        assertEquals(7, shadowOf(member).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // With vipType 0, placing schedule widget 8 leaves the activity open with no RESULT_OK,
        // showing AppWidgetVIPFragment.
        signIn("{\"guid\":\"g1\",\"vipType\":0}");
        WidgetConfigActivity other = Robolectric.buildActivity(WidgetConfigActivity.class, configureIntent(R.xml.widget_schedule_info, 8)).setup().get();
        assertFalse(other.isFinishing());
        assertTrue(shadowOf(other).getResultCode() != Activity.RESULT_OK);
        // No idle follows the click: top runs the main looper itself before it searches, so the
        // VIPFragment that the click adds is found.
        top(other, AppWidgetVIPFragment.class).getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(12, payFrom(top(other, VIPFragment.class)));
    }

    @Test
    public void settingsWidgetRowShowsTwoIntroPagesAndConfirmOpensVip() {
        MainActivity activity = backend.launchMain();
        activity.findViewById(R.id.iv_setting).performClick();
        top(activity, SettingFragment.class).getView().findViewById(R.id.ll_app_widget).performClick();
        AppWidgetIntroFragment intro = top(activity, AppWidgetIntroFragment.class);

        // The intro has two pages. The first indicator starts selected, and moving to page 1
        // without animation moves the selection to the second indicator.
        assertEquals(2, intro.mViewPager.getAdapter().getCount());
        assertTrue(intro.mViewIndicator1.isSelected());
        intro.mViewPager.setCurrentItem(1, false);
        assertFalse(intro.mViewIndicator1.isSelected());
        assertTrue(intro.mViewIndicator2.isSelected());

        intro.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(12, payFrom(top(activity, VIPFragment.class)));
    }

    /**
     * dataStatus 0 under guid g1. An empty listId puts the event in no list.
     */
    private static Event event(String localId, String title, String start, String listId) {
        return storedEvent(localId, title, start, listId, "g1", 0);
    }

    private static void list(String uuid, String name) {
        storedList(uuid, name, "g1", 0, DateUtils.now());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void miuiWidgetsKeepABeanEachAndDrawTheUsersEvents() {
        // The consent flag is set as returningUser sets it, but the guide flag is not.
        KeyValueStore.putValue("first_install_agreement", true);
        signIn("{\"guid\":\"g1\",\"vipType\":0}");
        // Both events start today, at 090000 and 100000 appended to the compact date. Only e2
        // belongs to list-001.
        String today = DateUtils.compactDateAfterDays(0);
        event("e1", "今天买菜", today + "090000", "");
        event("e2", "写周报", today + "100000", "list-001");
        list("list-001", "工作");

        int add = widgets.createWidget(MiuiAddProvider.class, R.layout.app_widget_miui_add);
        // The add widget's bean has widgetType 1, and its count shows "2", one for each of today's
        // events.
        assertEquals(1, AppConfig.findWidgetBean(add).widgetType);
        assertEquals("2", text(widgets.getViewFor(add), R.id.tv_count));

        int calendar = widgets.createWidget(MiuiCalendarProvider.class, R.layout.app_widget_miui_calendar);
        // The calendar bean's data holds today's compact date. With two events, the second event
        // row is visible and the third is INVISIBLE.
        assertEquals(today, AppConfig.findWidgetBean(calendar).data);
        assertEquals(View.VISIBLE, widgets.getViewFor(calendar).findViewById(R.id.ll_event_2).getVisibility());
        assertEquals(View.INVISIBLE, widgets.getViewFor(calendar).findViewById(R.id.ll_event_3).getVisibility());

        // A new list widget asks for a list; the card opens the chooser, which sets the filter.
        int listWidget = widgets.createWidget(MiuiListProvider.class, R.layout.app_widget_miui_list);
        assertEquals("点击卡片选择清单", text(widgets.getViewFor(listWidget), R.id.tv_error));
        widgets.getViewFor(listWidget).findViewById(R.id.ll_error).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        DetailListDialogActivity dialog = Robolectric.buildActivity(DetailListDialogActivity.class, chooser).setup().get();
        RecyclerView rows = dialog.mRecyclerView;
        // RecyclerView creates view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition finds nothing.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The adapter position just after its header views is the first list row, which here is
        // list-001.
        rows.findViewHolderForAdapterPosition(dialog.adapter.getHeaderLayoutCount()).itemView.performClick(); // 工作
        idle();

        assertTrue(dialog.isFinishing());
        // Choosing the list stores list-001 as the bean's filter and hides the prompt. The first
        // row shows e2, the only event in that list, and the second row is INVISIBLE.
        assertEquals("list-001", AppConfig.findWidgetBean(listWidget).detailFilter);
        View drawn = widgets.getViewFor(listWidget);
        assertEquals(View.GONE, drawn.findViewById(R.id.ll_error).getVisibility());
        assertEquals("写周报", text(drawn, R.id.tv_title_1));
        assertEquals(View.INVISIBLE, drawn.findViewById(R.id.ll_event_t2).getVisibility());

        // Removing the widget from the home screen removes its bean.
        new MiuiListProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, listWidget));
        // The removed widget's bean is gone, while the add and calendar widgets keep one bean
        // each, hence 2.
        assertNull(AppConfig.findWidgetBean(listWidget));
        assertEquals(2, App.getWidgetBeanDao().count());
    }
}
