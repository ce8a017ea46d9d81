/*
 * Saves NetworkInfoCache.speeds to disk as JSON, each domain mapped to an object holding its int
 * speed. It writes the file that SpeedStatusReader reads. It clears the scheduled flag when it
 * finishes, so the next NetworkInfoCache.init starts a fresh reader.
 */
package networkstatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import storage.FileCache;

public final class SpeedStatusWriter implements Runnable {
    public final NetworkInfoCache cache = NetworkInfoCache.INSTANCE;

    @Override
    public void run() {
        this.cache.ensureNetworkInfo();
        // Without a folder or a loaded map there is nothing to write, and the flag is still
        // cleared.
        if (this.cache.networkInfo == null || this.cache.speeds == null) {
            this.cache.scheduled = false;
            return;
        }
        JSONObject jsonInfo = new JSONObject();
        // Iterating a ConcurrentHashMap does not throw if entries change meanwhile, and an entry
        // removed after its key was seen comes back as null.
        for (String key : this.cache.speeds.keySet()) {
            NetworkInfoCache.SpeedInfo si = this.cache.speeds.get(key);
            if (si == null) continue;
            try {
                JSONObject jsonSpeed = new JSONObject();
                try {
                    jsonSpeed.put("speed", si.speed);
                } catch (Exception e) {
                }
                jsonInfo.put(key, jsonSpeed);
            } catch (Exception e) {
            }
        }
        FileCache store = this.cache.networkInfo;
        // Encoded with the platform default charset, which matches the reader's decoding.
        byte[] bytes = jsonInfo.toString().getBytes();
        File file = new File((String) store.path, FileCache.fileName("NetworkStatus:v1.0.0"));
        FileOutputStream stream = null;
        try {
            // Opening the stream truncates any earlier file, so only the current map is kept.
            stream = new FileOutputStream(file);
            stream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Clearing the flag lets the next init start a reader that reloads the file just written.
        this.cache.scheduled = false;
    }
}
