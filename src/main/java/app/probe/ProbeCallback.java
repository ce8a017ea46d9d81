/*
 * Receives one host's HEAD response and forwards the item to that host's FirstResultGate, unless
 * the done flag it shares with the timeout task is already set. The host argument is accepted but
 * not stored.
 */
package app.probe;

import java.util.Objects;

import org.json.JSONObject;

public final class ProbeCallback implements l8.g_2 {
    public final boolean[] done;
    public final ProbeRegistry.ProbeListener listener;

    public ProbeCallback(boolean[] done, String host, FirstResultGate gate) {
        this.done = done;
        this.listener = gate;
    }

    @Override
    public void a(g8.c_2 response, j8.b_2 item, JSONObject body) {
        // The flag is checked and set in one block, so a repeated call on this callback returns
        // early.
        synchronized (this) {
            if (done[0]) {
                return;
            }
            done[0] = true;
        }

        Objects.toString(response);
        // The item is forwarded whatever the response is; the gate decides success from it.
        listener.onResult(item);
    }
}
