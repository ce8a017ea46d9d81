/*
 * Shared probe state: a single-thread scheduled executor for timeout tasks, a static r8.e
 * instance, and the holder, counter and listener types that the probe classes pass between them.
 */
package app.probe;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ProbeRegistry {

    /**
     * A single thread runs every timeout task, so one slow listener call delays the other
     * timeouts.
     */
    public static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static r8.e<j8.b_2> resultQueue = new r8.e<>();

    public static final class ProbeResultHolder {
        public j8.b_2 result;
    }

    /**
     * Starts with zero finished and done unset; HostProbe sets total to the host count.
     */
    public static final class ProbeCounter {
        public int total = 0;
        public int finished = 0;
        public boolean done = false;
    }

    public interface ProbeListener {
        void onResult(j8.b_2 result);
    }

}
