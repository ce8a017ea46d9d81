/*
 * Widget provider that fills in the hooks of WidgetUpdateProvider for one widget kind. It supplies
 * its own class, the action strings it answers to, a new WidgetBean tagged with the app id and
 * widgetType 1 for each widget id, and a MiuiAddWidget as the remote views.
 */
package com.drasatro.zhiliao.feature.miuiwidget.add;

import android.content.Context;

import config.AppConfig;
import com.drasatro.zhiliao.data.model.WidgetBean;
import app.widget.miuiadd.MiuiAddWidget;
import app.widget.provider.AppRemoteViews;
import app.widget.provider.WidgetUpdateProvider;

public final class MiuiAddProvider extends WidgetUpdateProvider {


    /**
     * getWidgetNames returns this array, so these action strings are what the base class receives
     * as names.
     */
    public String[] actions = new String[]{
            "com.drasatro.zhiliao.ACTION_UPDATE_ALL",
            "com.drasatro.zhiliao.ACTION_UPDATE_ADD"
    };
    public Class<?> providerClass = MiuiAddProvider.class;

    @Override
    public final Class<?> getProviderClass() {
        return providerClass;
    }

    @Override
    public final String[] getWidgetNames() {
        return actions;
    }

    @Override
    public final WidgetBean createWidgetBean(int widgetId) {
        WidgetBean widgetBean = new WidgetBean();
        widgetBean.appId = AppConfig.getAppId();
        widgetBean.widgetId = widgetId;
        // Each bean created by this provider gets widgetType 1.
        widgetBean.widgetType = 1;
        return widgetBean;
    }

    @Override
    public final AppRemoteViews getRemoteViews(int appWidgetId) {
        Context context = this.context;
        // context has not been set yet
        if (context == null) {
            // Calling getRemoteViews before the inherited context is assigned fails here rather
            // than handing a null context to MiuiAddWidget.
            throw new IllegalStateException("lateinit property context has not been initialized");
        }
        // A new MiuiAddWidget is built on every call; nothing is cached per widget id.
        return new MiuiAddWidget(context, appWidgetId);
    }
}
