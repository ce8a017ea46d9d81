/*
 * Forwards every result to the r8 callback passed in by HostProbe, including null, unchanged.
 */
package app.probe;

import r8.e$a;

public final class ResultCallbackAdapter implements ProbeRegistry.ProbeListener {
    public final r8.e.c_2 callback;

    public ResultCallbackAdapter(e$a callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(j8.b_2 result) {
        callback.a(result);
    }
}
