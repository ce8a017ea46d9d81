/*
 * Holds a single process-wide store of per-domain speed values. It keeps the on-disk folder for
 * saved speeds and the in-memory map that SpeedStatusReader fills from it and SpeedStatusWriter
 * saves back. The scheduled flag coordinates them: init starts a reader only while it is false,
 * the reader sets it true, and the writer sets it false again.
 */
package networkstatus;

import java.util.concurrent.ConcurrentHashMap;

import storage.FileCache;

import util.AppUtils;
import util.TaskRunner;

public final class NetworkInfoCache {

    /**
     * Every reader, writer and comparator works through this one instance.
     */
    public static NetworkInfoCache INSTANCE = new NetworkInfoCache();
    /**
     * Stays null until ensureNetworkInfo succeeds.
     */
    public FileCache networkInfo = null;
    public ConcurrentHashMap<String, SpeedInfo> speeds = null;

    public static final class SpeedInfo {
        public int speed;
    }

    public boolean scheduled = false;

    /**
     * A failed FileCache creation is swallowed and leaves the field null, so a later call tries
     * again.
     */
    public synchronized void ensureNetworkInfo() {
        if (this.networkInfo == null)
            try {
                this.networkInfo = new FileCache(AppUtils.getDataDir() + "/NetworkInfo");
            } catch (Exception e) {
            }
    }

    public static void init() {
        NetworkInfoCache cache = NetworkInfoCache.INSTANCE;
        synchronized (cache) {
            // The map is made once and kept, since the reader fills it only when it starts. The
            // reader starts only while scheduled is false.
            if (cache.speeds == null)
                cache.speeds = new ConcurrentHashMap<String, NetworkInfoCache.SpeedInfo>();
            boolean wasScheduled = false;
            // The same monitor is already held, so this inner lock re-enters it without blocking.
            synchronized (cache) {
                if (cache.scheduled) {
                    wasScheduled = true;
                } else {
                    cache.scheduled = true;
                }
            }
            // The task is started after the flag is set, so a second init cannot start another
            // reader.
            if (!wasScheduled)
                TaskRunner.execute(new SpeedStatusReader());
        }
    }
}
