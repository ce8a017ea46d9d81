/*
 * Runs after a host's timeout. If the shared done flag is unset, it sets the flag, calls e() on
 * the host's result object and reports that object to the host's gate.
 */
package app.probe;

import java.util.concurrent.Callable;

public final class ProbeTimeoutTask implements Callable<Object> {
    public final boolean[] done;
    public final j8.b_2 result;
    public final ProbeRegistry.ProbeListener listener;

    public ProbeTimeoutTask(boolean[] done, j8.b_2 result, FirstResultGate gate) {
        this.done = done;
        this.result = result;
        this.listener = gate;
    }

    @Override
    public Object call() {
        // 检查完成状态
        synchronized (this) {
            // A set flag means the response callback has already reported for this host.
            if (done[0]) {
                return null;
            }
            done[0] = true;
        }

        // 超时后结束结果对象
        result.e();

        // 回调结果
        listener.onResult(result);

        // Returns null in every case, because Callable requires a value.
        return null;
    }
}
