/*
 * Supplies the rows of a home-screen schedule widget's collection view from the events stored for
 * one date. The constructor loads the list once from the intent's "date" extra. onDataSetChanged
 * later refills that same list in place from AppWidgetSchedule.currentDate, so the two dates can
 * differ. getViewAt builds one row per list entry according to its item type: an event row with
 * time, title, checkbox and list colour, or a finished-count row whose number is queried from
 * EventDao on each call. Any other type and any out-of-range position gives a null view.
 */
package appwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.appwidget.schedule.AppWidgetSchedule;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;

import app.reminder.EventHelper;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.util.DateUtils;
import app.util.DrawableTint;
import app.util.Labels;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.log.Logger;

public final class ScheduleRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public static final String TAG = ScheduleRemoteViewsFactory.class.getSimpleName();
    public Context context;
    /**
     * Raw list of MultiItemEntity items. getCount, getViewAt and the refresh methods all use this
     * one instance, so it is cleared and refilled rather than replaced.
     */
    public ArrayList events;
    /**
     * Built on the first getLoadingView call that has a context, and reused after that.
     */
    public RemoteViews loadingView = null;

    public ScheduleRemoteViewsFactory(Context context, Intent intent) {
        String date = intent.getStringExtra("date");
        Logger.log(TAG, "date:" + date);
        ArrayList items;
        // A missing or empty extra leaves the widget empty until the host calls onDataSetChanged.
        if (TextUtils.isEmpty(date)) {
            items = new ArrayList();
        } else {
            items = EventHelper.queryEventsByDate(date);
        }

        this.events = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.events.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, which shift whenever the list is reloaded; this matches
        // hasStableIds returning false.
        return (long) position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Stays null when there is no context; a null loading view lets the host fall back to its
        // default one.
        if (this.loadingView != null || this.context == null) {
            return this.loadingView;
        }

        RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.item_app_widget_transparent);
        this.loadingView = views;
        return this.loadingView;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Logger.log(TAG, "getViewAt:" + position);
        // A position outside 0..size-1, for example one asked for after the list shrank, gets a
        // null view.
        if (position >= 0 && position < this.events.size()) {
            int itemType = ((MultiItemEntity) this.events.get(position)).getItemType();
            // Only item type 2, which is cast to Event, and type 5, the finished header, have
            // layouts; every other type returns null.
            if (itemType != 2) {
                if (itemType != 5) {
                    return null;
                } else {
                    RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.item_app_widget_finished);
                    Object[] args = new Object[1];
                    String date = AppWidgetSchedule.currentDate;
                    int defaultStatus = EventHelper.defaultStatus;
                    // Counts events whose start string begins with the current date, whose
                    // DataStatus is not 4 and whose EventStatus is 1. The ordering does not change
                    // the count.
                    Object count = App.getEventDao().queryBuilder().where(EventDao.Properties.TargetDateStart.like(date + "%")).where(EventDao.Properties.DataStatus.notEq(4)).where(EventDao.Properties.EventStatus.eq(1)).orderDesc(EventDao.Properties.FinishDate).count();
                    args[0] = count;
                    // With a count of 3 the header reads 已完成(3).
                    views.setTextViewText(R.id.tv_finished_count, String.format("已完成(%s)", args));
                    return views;
                }
            } else {
                Event event = (Event) this.events.get(position);
                RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.item_app_widget_event);
                // Alternate row background
                if (position % 2 == 0) {
                    int bg = ContextCompat.getColor(this.context, R.color.transparent);
                    views.setInt(R.id.ll_container, "setBackgroundColor", bg);
                } else {
                    int bg = ContextCompat.getColor(this.context, R.color.light_blue_E5F3FF);
                    views.setInt(R.id.ll_container, "setBackgroundColor", bg);
                }

                // 8, 0 and 4 are the View visibility values GONE, VISIBLE and INVISIBLE.
                int visible_flag_8 = 8;
                if (TextUtils.isEmpty(event.getTargetDateStart())) {
                    views.setViewVisibility(R.id.tv_time, visible_flag_8);
                } else {
                    views.setViewVisibility(R.id.tv_time, 0);
                    // With no end date only the start is shown; otherwise start and end are
                    // stacked on three lines around a tilde.
                    String txt = TextUtils.isEmpty(event.getTargetDateEnd()) ? DateUtils.toMonthDayTime(event.getTargetDateStart()) : String.format("%s\n~\n%s", DateUtils.toMonthDayTime(event.getTargetDateStart()), DateUtils.toMonthDayTime(event.getTargetDateEnd()));
                    views.setTextViewText(R.id.tv_time, txt);
                    int txt_color_;
                    // The time turns red only for an event still in status 0 whose start string
                    // sorts before the current time string; all other events use the hint colour.
                    if (DateUtils.now().compareTo(event.getTargetDateStart()) > 0 && event.getEventStatus() == 0) {
                        txt_color_ = ContextCompat.getColor(this.context, R.color.text_red);
                        views.setTextColor(R.id.tv_time, txt_color_);
                    } else {
                        txt_color_ = ContextCompat.getColor(this.context, R.color.text_hint);
                        views.setTextColor(R.id.tv_time, txt_color_);
                    }
                }

                Drawable checkbox;
                // Status 0 draws a black title and an empty checkbox; any other status greys the
                // title and shows the pressed checkbox.
                if (event.getEventStatus() == 0) {
                    int titleColor = ContextCompat.getColor(this.context, R.color.black);
                    views.setTextColor(R.id.tv_title, titleColor);
                    checkbox = this.context.getDrawable(R.drawable.ic_checkbox_normal);
                } else {
                    int titleColor = ContextCompat.getColor(this.context, R.color.text_hint);
                    views.setTextColor(R.id.tv_title, titleColor);
                    checkbox = this.context.getDrawable(R.drawable.ic_checkbox_pressed);
                }

                int priorityColor = Labels.priorityColor(event.getPriorityLevel());
                // The checkbox drawable is tinted with the priority colour and sent as a bitmap,
                // since RemoteViews cannot carry a Drawable.
                Bitmap checkboxBitmap = DrawableTint.toBitmap(DrawableTint.tint(checkbox, priorityColor));
                views.setImageViewBitmap(R.id.iv_checkbox, checkboxBitmap);
                DetailedList detailedList = event.getDetailedList();
                // The colour dot is shown only when the list has a colour hex other than B6B6B6 or
                // 000000. The dot then uses getUIColorHex, and Color.parseColor throws if that
                // string is not a colour it can parse.
                if (detailedList != null && !TextUtils.isEmpty(detailedList.getColorHex()) && !detailedList.getColorHex().equals("B6B6B6") && !detailedList.getColorHex().equals("000000")) {
                    views.setViewVisibility(R.id.iv_detailed_list_color, 0);
                    Drawable shape = this.context.getDrawable(R.drawable.shape_app_widget_detailed_list_color);
                    int listColor = Color.parseColor(event.getDetailedList().getUIColorHex());
                    Drawable tinted = DrawableTint.tint(shape, listColor);
                    Bitmap listBitmap = DrawableTint.toBitmap(tinted);
                    views.setImageViewBitmap(R.id.iv_detailed_list_color, listBitmap);
                } else {
                    // INVISIBLE keeps the dot's space in the row, unlike the GONE used for the
                    // time and the child icon.
                    views.setViewVisibility(R.id.iv_detailed_list_color, 4);
                }

                views.setTextViewText(R.id.tv_title, event.getEventTitle());
                int childVisibility = 0;
                // The child-event marker is hidden when the child count is zero or negative.
                if (event.getChildEventCount() <= 0L) {
                    childVisibility = visible_flag_8;
                }

                views.setViewVisibility(R.id.iv_child_event, childVisibility);
                Intent containerIntent = new Intent();
                // Both fill-in intents carry the event. "click" is 2 for a tap on the row and 1
                // for a tap on the checkbox. Fill-in intents only take effect when merged into a
                // pending intent template set on the collection view.
                containerIntent.putExtra("event", event);
                containerIntent.putExtra("click", 2);
                views.setOnClickFillInIntent(R.id.ll_container, containerIntent);
                Intent checkboxIntent = new Intent();
                checkboxIntent.putExtra("event", event);
                checkboxIntent.putExtra("click", 1);
                views.setOnClickFillInIntent(R.id.iv_checkbox, checkboxIntent);
                return views;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Clearing and adding keeps the same list object that getCount and getViewAt read.
        this.events.clear();
        // Reloads from the shared static date rather than the constructor's extra, so setting
        // AppWidgetSchedule.currentDate before notifying the widget switches the day shown.
        this.events.addAll(EventHelper.queryEventsByDate(AppWidgetSchedule.currentDate));
        Logger.log(TAG, "onDataSetChanged:" + this.events.size());
        Logger.log(TAG, "onDataSetChanged date:" + AppWidgetSchedule.currentDate);
    }

    @Override
    public void onDestroy() {
        this.events.clear();
    }
}
