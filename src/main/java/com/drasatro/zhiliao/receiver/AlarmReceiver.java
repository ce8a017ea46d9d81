/*
 * On each broadcast this logs a timestamp, cancels any reminder poll still held in the shared
 * NotificationHelper.pollSubscription, and stores a new one in its place. The new chain waits two
 * seconds, then runs ReminderHandler on each reminder on the main thread, with errors sent to
 * StackTracePrinter.
 */
package com.drasatro.zhiliao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.reminder.NotificationHelper;
import app.reminder.ReminderHandler;
import app.reminder.ReminderPoller;
import cashier.ReminderMapper;

import java.util.concurrent.TimeUnit;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import app.log.Logger;

import rx.functions.Actions;
import rx.schedulers.Schedulers;

import handlers.StackTracePrinter;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.log("KeepAlive", new StringBuilder("AlarmReceiver!!!").append(System.currentTimeMillis()).toString());
        // Stopping the old subscription first means a poll from an earlier alarm can't keep
        // delivering reminders alongside the new one.
        if(NotificationHelper.pollSubscription != null && !NotificationHelper.pollSubscription.isUnsubscribed()) {
            NotificationHelper.pollSubscription.unsubscribe();
        }
        NotificationHelper.pollSubscription = null;
        // After a 2 second delay, the chain polls and splits the due reminders into single ones on
        // the io scheduler, then hands them to the main thread.
        Observable scheduled = Observable.timer(2L, TimeUnit.SECONDS).flatMap(new ReminderPoller())
                .flatMap(new ReminderMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Both subscribe callbacks are empty because the work happens in doOnNext and doOnError;
        // the empty error callback stops RxJava from rethrowing the error.
        NotificationHelper.pollSubscription = scheduled.doOnNext(new ReminderHandler()).doOnError(new StackTracePrinter()).subscribe(Actions.empty(), Actions.empty());
    }
}
