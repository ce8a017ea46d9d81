package app.cashier;

import android.os.ConditionVariable;

/**
 * Runs a wrapped task and then opens the ConditionVariable, which releases any thread blocked on
 * it.
 */
public final class RunAndOpenTask implements Runnable {
    public final Runnable task;
    public final ConditionVariable done;

    public RunAndOpenTask(Runnable paramTask, ConditionVariable paramConditionVariable) {
        this.task = paramTask;
        this.done = paramConditionVariable;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
            return;
        } finally {
            // Because open is in finally, waiters are released even when the task throws, and the
            // exception still propagates.
            this.done.open();
        }
    }
}
