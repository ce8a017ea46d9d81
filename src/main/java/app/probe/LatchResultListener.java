/*
 * Stores the probe result in a shared ProbeResultHolder and counts down the CountDownLatch held in
 * latch.a.
 */
package app.probe;

import java.util.concurrent.CountDownLatch;

public final class LatchResultListener implements ProbeRegistry.ProbeListener {
    public final ProbeRegistry.ProbeResultHolder holder;
    public final n.e latch;

    public LatchResultListener(ProbeRegistry.ProbeResultHolder holder, n.e latch) {
        this.holder = holder;
        this.latch = latch;
    }

    @Override
    public void onResult(j8.b_2 result) {
        // The holder is written before countDown, so a thread released by the latch sees the
        // result.
        holder.result = result;
        ((CountDownLatch) latch.a).countDown();
    }
}
