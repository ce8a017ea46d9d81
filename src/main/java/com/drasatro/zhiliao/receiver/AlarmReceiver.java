package com.drasatro.zhiliao.receiver;

import text.SqlBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.reminder.NotificationHelper;
import app.reminder.ReminderHandler;
import app.reminder.ReminderPoller;
import cashier.ReminderMapper;

import java.util.concurrent.TimeUnit;

import stream.Observable;

import scheduling.SchedulerProvider;

import functions.ActionPair;

import log.Logger;

import threads.SchedulerUtil;

import observers.Wiring;

import operators.SourceWrapper;

import handlers.ResponseMapper;

import subscribers.ErrorHandling;
import subscribers.ErrorSubscriber;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.log("KeepAlive", SqlBuilder.create("AlarmReceiver!!!").append(System.currentTimeMillis()).toString());
        // Cancel the previous run so that only one poll chain is ever live. A repeated alarm
        // replaces the earlier chain instead of stacking a new one.
        if(NotificationHelper.helper != null && !NotificationHelper.helper.isUnsubscribed()) {
            NotificationHelper.helper.unsubscribe();
        }
        NotificationHelper.helper = null;
        // After a 2 second delay, the chain polls and maps reminders on SchedulerUtil's scheduler,
        // then hands results to SchedulerProvider's scheduler.
        Observable scheduled = Observable.timer(2L, TimeUnit.SECONDS).map(new ReminderPoller())
                .map(new ReminderMapper())
                .subscribeOn(SchedulerUtil.scheduler())
                .observeOn(SchedulerProvider.scheduler());
        Observable withHandler = Observable.create(new SourceWrapper<>(scheduled,
                new Wiring(new ReminderHandler(), ActionPair.ACTION, ActionPair.ACTION)));
        Observable withErrorHandler = Observable.create(new SourceWrapper<>(withHandler,
                new Wiring(ActionPair.ACTION, new ResponseMapper(), ActionPair.ACTION)));
        // The subscription is kept so the next alarm can cancel it.
        NotificationHelper.helper = withErrorHandler.subscribe(new ErrorSubscriber<>(ActionPair.ACTION, ErrorHandling.DEFAULT));
    }
}
