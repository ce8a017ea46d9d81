/*
 * Keeps a stored WidgetBean row for every live widget of a provider and redraws the widgets.
 * Regular updates and the MIUI update broadcast both walk the ids, insert a row made by
 * createWidgetBean where none exists, then refresh with a null intent. When MIUI reports
 * reassigned ids through the options bundle, the stored data is copied from each old id to its new
 * one. Other broadcasts go to BaseWidgetProvider, which handles its custom actions and otherwise
 * dispatches normally.
 */
package app.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.WidgetBeanDao;

import config.AppConfig;

import com.drasatro.zhiliao.data.model.WidgetBean;

import app.log.Logger;

public abstract class WidgetUpdateProvider extends BaseWidgetProvider {

    /**
     * Builds the initial row for a widget id that has no stored row yet; the caller inserts it.
     */
    public abstract WidgetBean createWidgetBean(int widgetId);

    @Override
    public final void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetIds != null) {
            for (final int id : appWidgetIds) {
                final WidgetBean widgetBean = App.getWidgetBeanDao()
                        .queryBuilder()
                        .where(WidgetBeanDao.Properties.WidgetId.eq(id))
                        .unique();
                Logger.log("logcat", "onUpdate:" + id + " -- widget:" + widgetBean);
                // Each id has a stored row before its views are refreshed.
                if (widgetBean == null) {
                    final WidgetBean bean = createWidgetBean(id);
                    App.getWidgetBeanDao().insert(bean);
                }
                getRemoteViews(id).refresh(null);
            }
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(final Context context,
                                                final AppWidgetManager appWidgetManager,
                                                final int appWidgetId,
                                                final Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // MIUI reassigned the widget ids: move each old widget's data to its new id
        if (newOptions.getBoolean("miuiIdChanged")) {
            // The flag written below is carried in the same bundle stored for each new id, so a
            // later options callback for that bundle skips the migration.
            if (!newOptions.getBoolean("miuiIdChangedComplete")) {
                final int[] oldIds = newOptions.getIntArray("miuiOldIds");
                final int[] newIds = newOptions.getIntArray("miuiNewIds");
                if (oldIds != null) {
                    int i = 0;
                    // Old and new ids are paired by index: for oldIds [5, 6] and newIds [12, 13],
                    // id 5's data goes to 12 and id 6's to 13. Data is copied only when both ids
                    // have stored rows.
                    for (final int id : oldIds) {
                        final int newWidgetId = newIds[i++];
                        final WidgetBean oldBean = AppConfig.findWidgetBean(id);
                        if (oldBean != null) {
                            final WidgetBean newBean = AppConfig.findWidgetBean(newWidgetId);
                            if (newBean != null) {
                                newBean.data = oldBean.data;
                                App.getWidgetBeanDao().update(newBean);
                            }
                        }
                        newOptions.putBoolean("miuiIdChangedComplete", true);
                        appWidgetManager.updateAppWidgetOptions(newWidgetId, newOptions);
                        // The new widget is redrawn whether or not any data was copied.
                        getRemoteViews(newWidgetId).refresh(null);
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.log("logcat", "miui@miui-onReceive:" + intent.getAction());
        this.context = context;
        // Handles this action the same way as onUpdate, but for every id of the provider class
        // rather than for ids passed in.
        if ("miui.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            final int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getProviderClass()));
            if (ids != null) {
                for (final int id : ids) {
                    final WidgetBean widgetBean = App.getWidgetBeanDao()
                            .queryBuilder()
                            .where(WidgetBeanDao.Properties.WidgetId.eq(id))
                            .unique();
                    Logger.log("logcat", "miui@miui-onReceive-widgetId:" + id + "  -- widgetBean:" + widgetBean);
                    if (widgetBean == null) {
                        final WidgetBean newBean = createWidgetBean(id);
                        App.getWidgetBeanDao().insert(newBean);
                    }
                    getRemoteViews(id).refresh(null);
                }
            }
        } else {
            // Other actions go to BaseWidgetProvider's custom-action check and then to the default
            // dispatch, which can reach the onUpdate above.
            super.onReceive(context, intent);
        }
    }
}
