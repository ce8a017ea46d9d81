/*
 * Merges per-host probe outcomes into one callback. Every host's response or timeout calls
 * onResult on that host's gate, and all gates share one ProbeCounter. Each call increments
 * finished under the counter's lock. The first success, or the call that brings finished up to
 * total, sets done and forwards its result to the wrapped listener.
 */
package app.probe;

public final class FirstResultGate implements ProbeRegistry.ProbeListener {
    public final ProbeRegistry.ProbeCounter counter;
    public final ProbeRegistry.ProbeListener listener;

    public FirstResultGate(ProbeRegistry.ProbeCounter counter, ResultCallbackAdapter callbackAdapter) {
        this.counter = counter;
        this.listener = callbackAdapter;
    }

    @Override
    public void onResult(j8.b_2 result) {
        boolean isSuccess = false;
        // A result counts as success only when result.f.a is above 99. A null result or a null f
        // counts as failure.
        if (result != null && result.f != null) {
            if (result.f.a > 99) {
                isSuccess = true;
            }
        }

        ProbeRegistry.ProbeCounter counterRef;
        int finishedCount;
        // The counter is shared by the gates of all hosts, so the increment is made under its
        // monitor.
        synchronized (this.counter) {
            counterRef = this.counter;
            finishedCount = ++counterRef.finished;
        }

        // 首个成功结果或全部完成时只回调一次
        if (isSuccess || finishedCount == counterRef.total) {
            synchronized (counterRef) {
                counterRef = this.counter;
                // done is checked and set under the same lock, so only one call gets past it;
                // later qualifying calls return here.
                if (counterRef.done) {
                    int total = counterRef.total;
                    return;
                } else {
                    int total = counterRef.total;
                    counterRef.done = true;
                }
            }

            // Called outside the lock, with the result that triggered the gate.
            listener.onResult(result);
        }
    }
}
