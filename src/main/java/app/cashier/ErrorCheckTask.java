/*
 * When the owner's record shows the cashier page was never created, logs ErrActNotCreated. If
 * PayConfig's notifyWhenActNotCreated is on, it also sets errorFlag and passes Logger's error
 * result to the callback, which stores the result and notifies the shared lock.
 */
package app.cashier;

import biz.BizContext;

import com.alipay.sdk.app.APayEntranceActivity;

import config.PayConfig;
import log.Logger;
import stat.StatLogger;

/**
 * 检查一下状态，如果页面还没有创建，就手动set一个result，唤醒等待的线程
 */
public final class ErrorCheckTask implements Runnable {
    public final CashierPayer owner;
    public final APayEntranceActivity.a_2 callback;

    public ErrorCheckTask(CashierPayer paramCashierPayer, PayResultCallback paramCallback) {
        this.owner = paramCashierPayer;
        this.callback = paramCallback;
    }

    @Override
    public final void run() {
        BizContext record = this.owner.record;
        // A null record skips every check and does nothing.
        if (record != null && !record.activityCreated) {
            StatLogger.logEvent(record, "biz", "ErrActNotCreated", "");
            if (PayConfig.getInstance().notifyWhenActNotCreated) {
                this.owner.record.errorFlag = true;
                String error = Logger.getErrorResult();
                this.callback.a(error);
            }
        }
    }
}
