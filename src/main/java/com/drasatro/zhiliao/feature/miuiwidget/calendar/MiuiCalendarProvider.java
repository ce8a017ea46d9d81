/*
 * Gives the base widget provider what it needs for the calendar widget: the action list, the
 * provider class, a new settings record for each widget id, and RemoteViews built for each id.
 * onReceive first handles a checkbox tap that finishes an event, then lets the base provider's
 * handling run for every broadcast.
 */
package com.drasatro.zhiliao.feature.miuiwidget.calendar;

import android.content.Context;
import android.content.Intent;

import config.AppConfig;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.WidgetBean;
import app.reminder.EventHelper;
import app.util.DateUtils;
import app.widget.miuicalendar.MiuiCalendarWidget;
import app.widget.provider.AppRemoteViews;
import app.widget.provider.WidgetUpdateProvider;

/**
 * Widget provider for the MIUI calendar widget. Records created for its ids are tagged with
 * widgetType 3 and start on today's date.
 */
public final class MiuiCalendarProvider extends WidgetUpdateProvider {

    /**
     * Day cells and week arrows send ACTION_UPDATE_CALENDAR, row checkboxes send
     * update_event_status; both redraw the widgets.
     */
    public String[] actions = new String[]{
            "com.drasatro.zhiliao.ACTION_UPDATE_CALENDAR",
            "update_event_status"
    };
    public Class<?> providerClass = MiuiCalendarProvider.class;

    @Override
    public final Class<?> getProviderClass() {
        return providerClass;
    }

    @Override
    public final String[] getWidgetNames() {
        // The names given to the base class are the action strings above.
        return actions;
    }

    @Override
    public final WidgetBean createWidgetBean(int widgetId) {
        // id stays null so that an insert assigns it; guid, detailFilter and page keep their null
        // or 0 defaults.
        WidgetBean widgetBean = new WidgetBean();
        widgetBean.appId = AppConfig.getAppId();
        widgetBean.widgetId = widgetId;
        widgetBean.widgetType = 3;
        // data holds the selected day, yyyyMMdd, which the widget parses on every refresh.
        widgetBean.data = DateUtils.compactDateAfterDays(0);
        return widgetBean;
    }

    @Override
    public final AppRemoteViews getRemoteViews(int appWidgetId) {
        Context context = this.context;
        // context has not been set yet
        if (context == null) {
            throw new IllegalStateException("lateinit property context has not been initialized");
        }
        // Builds a new MiuiCalendarWidget on every call, bound to the given widget id.
        return new MiuiCalendarWidget(context, appWidgetId);
    }

    /**
     * A row checkbox carries its event: it is finished before the widgets redraw.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other broadcasts do not carry update_status, which defaults to false, so they skip
        // straight to the redraw.
        if (intent.getBooleanExtra("update_status", false)) {
            Event event = (Event) intent.getSerializableExtra("event");
            if (event != null) {
                // Runs before super.onReceive, so the redraw already shows the event as finished;
                // a missing event extra is ignored.
                EventHelper.finishEventWithDefaults(event);
            }
        }
        super.onReceive(context, intent);
    }
}
