/*
 * Casts each incoming Object to j8.b_2 and hands it to the wrapped LatchResultListener. An object
 * of any other type throws ClassCastException.
 */
package app.probe;

public final class ProbeResultAdapter implements r8.e.c_2 {
    public final ProbeRegistry.ProbeListener listener;

    public ProbeResultAdapter(LatchResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object result) {
        j8.b_2 item = (j8.b_2) result;
        listener.onResult(item);
    }
}
