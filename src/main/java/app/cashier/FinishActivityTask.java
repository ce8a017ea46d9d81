/*
 * A Runnable that calls finish on the activity it was built with.
 */
package app.cashier;

import android.app.Activity;

public final class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(Activity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
