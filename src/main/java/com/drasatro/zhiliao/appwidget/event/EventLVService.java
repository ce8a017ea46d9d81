/*
 * Gives the widget's ListView a WidgetListFactory built from the application context and the
 * binding intent set in AppWidgetEvent.updateViews.
 */
package com.drasatro.zhiliao.appwidget.event;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.list.WidgetListFactory;

public class EventLVService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetListFactory(getApplicationContext(),intent);
    }

}
