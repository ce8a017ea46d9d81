/*
 * Receives the pay result string, stores it in owner.result, and wakes one thread waiting on the
 * shared lock object.
 */
package app.cashier;

import com.alipay.sdk.app.APayEntranceActivity;

import stat.StatLogger;

public final class PayResultCallback implements APayEntranceActivity.a_2 {
    public final CashierPayer owner;
    public final Object lock;

    public PayResultCallback(CashierPayer paramCashierPayer, Object paramObject) {
        this.owner = paramCashierPayer;
        this.lock = paramObject;
    }

    @Override
    public final void a(String paramString) {
        this.owner.result = paramString;
        synchronized (this.lock) {
            try {
                // notify needs the lock's monitor, which the synchronized block holds; any failure
                // here is logged as BSAResultEx rather than thrown.
                this.lock.notify();
            } catch (Throwable localThrowable) {
                StatLogger.logException(this.owner.record, "biz", "BSAResultEx", localThrowable);
            }
        }
    }
}
