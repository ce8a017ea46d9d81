/*
 * Provides the adapter for the widget's list: each request gets a new ScheduleRemoteViewsFactory
 * built from the application context and the intent.
 */
package com.drasatro.zhiliao.appwidget.schedule;

import android.content.Intent;
import android.widget.RemoteViewsService;

import appwidget.ScheduleRemoteViewsFactory;

public class ScheduleLVService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScheduleRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
