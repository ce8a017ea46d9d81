/*
 * Base widget provider that treats a set of custom broadcast actions as refresh requests and
 * clears stored widget rows when widgets are removed. onReceive checks the action against
 * getWidgetNames; a match rebuilds views through the subclass's getRemoteViews, and anything else
 * falls through to AppWidgetProvider's normal dispatch. The context field is reassigned on every
 * update and receive.
 */
package app.widget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.WidgetBeanDao;

import java.util.Arrays;

import com.drasatro.zhiliao.data.model.WidgetBean;

import app.log.Logger;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    public Context context;
    /**
     * Empty by default, so until a subclass fills it every action goes to the default dispatch.
     */
    public String[] widgetNames = new String[0];
    public Class<?> providerClass = BaseWidgetProvider.class;
    public String[] getWidgetNames() {
        return widgetNames;
    }

    public Class<?> getProviderClass() {
        return providerClass;
    }

    /**
     * Subclasses build the views for one widget id; callers refresh the result right away.
     */
    public abstract AppRemoteViews getRemoteViews(int appWidgetId);

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        this.context = context;
    }

    @Override
    public final void onDeleted(final Context context, final int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (appWidgetIds != null) {
            for (final int id : appWidgetIds) {
                Logger.log("logcat", "onDeleted id:" + id);
                final WidgetBean widgetBean = App.getWidgetBeanDao()
                        .queryBuilder()
                        .where(WidgetBeanDao.Properties.WidgetId.eq(id))
                        .unique();
                if (widgetBean != null) {
                    App.getWidgetBeanDao().delete(widgetBean);
                }
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.context = context;
        final String header = "miui@base-onReceive:" + Arrays.asList(getWidgetNames()).contains(intent.getAction())
                + "  -- " + intent.getAction() + " -- ";
        // comma-separated list of the handled actions
        final StringBuilder names = new StringBuilder();
        int count = 0;
        for (final String name : getWidgetNames()) {
            if (++count > 1) {
                names.append(", ");
            }
            names.append(name);
        }
        Logger.log("logcat", header + names);
        if (Arrays.asList(getWidgetNames()).contains(intent.getAction())) {
            // -1 stands for an absent extra: then every instance of the provider class is
            // refreshed instead of one.
            int widgetId = intent.getIntExtra("widgetId", -1);
            if (widgetId != -1) {
                getRemoteViews(widgetId).refresh(intent);
            } else {
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getProviderClass()));
                if (ids != null) {
                    for (int appWidgetId : ids) {
                        getRemoteViews(appWidgetId).refresh(intent);
                    }
                }
            }
        } else {
            super.onReceive(context, intent);
        }
    }
}
