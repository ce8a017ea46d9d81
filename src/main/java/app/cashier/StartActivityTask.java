/*
 * Starts the payment intent from the owner's activity, or from the record's context when the
 * activity is null. If starting throws, it logs the error, reports the failure through
 * CashierHelper, and wakes the waiting thread with the result scheme_failed.
 */
package app.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import stat.StatLogger;

/**
 * 启动intent对应的页面，失败时设置scheme_failed结果并唤醒等待的线程
 */
public final class StartActivityTask implements Runnable {
    public final CashierPayer owner;
    public final Intent intent;
    public final Object lock;

    public StartActivityTask(CashierPayer paramCashierPayer, Intent paramIntent, Object paramObject) {
        this.owner = paramCashierPayer;
        this.intent = paramIntent;
        this.lock = paramObject;
    }

    @Override
    public final void run() {
        try {
            Activity activity = this.owner.activity;
            if (activity != null) {
                activity.startActivity(this.intent);
            } else {
                StatLogger.logEvent(this.owner.record, "biz", "ErrActNull2", "");
                Context localContext = this.owner.record.context;
                // If the activity and the context are both null, nothing starts and no result is
                // set here, so a waiter is not woken by this task.
                if (localContext != null) {
                    localContext.startActivity(this.intent);
                }
            }
        } catch (Throwable localThrowable) {
            StatLogger.logException(this.owner.record, "biz", "ErrActEx2", localThrowable);
            CashierHelper.handleStartFailure(this.owner.activity, this.owner.record, "startActivityEx");
            synchronized (this.lock) {
                try {
                    // The result is written under the same lock the waiter uses, before notify, so
                    // the woken thread reads scheme_failed.
                    this.owner.result = "scheme_failed";
                    this.lock.notify();
                } catch (Throwable localThrowable3) {
                    StatLogger.logException(this.owner.record, "biz", "BSAResultEx", localThrowable3);
                }
            }
        }
    }
}
