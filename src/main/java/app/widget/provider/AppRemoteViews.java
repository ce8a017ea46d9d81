/*
 * Wraps a RemoteViews layout for one home-screen widget instance, keeping the context, widget id
 * and AppWidgetManager it needs. Callers set text, visibility, tint and click intents on it, then
 * call refresh to push the whole layout to that widget id. Subclasses extend refresh to do work
 * before the push.
 */
package app.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import app.log.Logger;

public class AppRemoteViews extends RemoteViews {
    public final Context context;
    public final int widgetId;
    public final AppWidgetManager appWidgetManager;

    public static final int defaultId = 0;

    /**
     * Sends this object as the widget's complete layout through AppWidgetManager.updateAppWidget,
     * replacing what the widget showed before.
     */
    public void refresh(final Intent intentData) {
        Logger.log("logcat", "miui@  --> BaseRemoteView:refresh:" + widgetId + " -- " + this);
        appWidgetManager.updateAppWidget(widgetId, this);
    }

    /**
     * The layout is resolved in the caller's own package, so layoutRes must be a resource of this
     * app.
     */
    public AppRemoteViews(final Context context, final int widgetId, final int layoutRes) {
        super(context.getPackageName(), layoutRes);
        this.context = context;
        this.widgetId = widgetId;
        this.appWidgetManager = AppWidgetManager.getInstance(context);
    }

    /**
     * GONE removes the view from layout as well as hiding it.
     */
    public final void hideView(final int viewId) {
        setViewVisibility(viewId, View.GONE);
    }

    public final void setBroadcastOnClick(final Intent intent, final int viewId) {
        // From API 31 a PendingIntent must state its mutability. FLAG_UPDATE_CURRENT
        // replaces the extras of a matching existing intent.
        final int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        // The view id doubles as the request code, so each clickable view gets its own
        // PendingIntent. Another call with the same view id and an equal intent reuses that one
        // and overwrites its extras.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, viewId, intent, flag);
        setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Same flag and request-code rules as setBroadcastOnClick, but the click starts an activity
     * instead of sending a broadcast.
     */
    public final void setActivityOnClick(final Intent intent, final int viewId) {
        final int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, viewId, intent, flag);
        setOnClickPendingIntent(viewId, pendingIntent);
    }

    public final void setText(final int viewId, final String text) {
        setTextViewText(viewId, text);
    }

    /**
     * Calls setColorFilter(int) on the target view by name, so the view must offer that method.
     */
    public final void tintView(final int viewId, final int color) {
        setInt(viewId, "setColorFilter", color);
    }
}
