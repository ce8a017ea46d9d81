/*
 * Loads saved per-domain speeds from disk into NetworkInfoCache.speeds on a background task. The
 * file is kept only while it is at most two days old, and it is parsed as a JSON object mapping
 * each domain to an object with an int speed. Every exit marks the cache as scheduled so init does
 * not start another read.
 */
package networkstatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import storage.FileCache;

public final class SpeedStatusReader implements Runnable {
    public final NetworkInfoCache cache = NetworkInfoCache.INSTANCE;

    @Override
    public void run() {
        // Creates the storage folder if needed. When that fails, store is null and nothing is
        // read.
        this.cache.ensureNetworkInfo();
        FileCache store = this.cache.networkInfo;
        if (store != null && this.cache.speeds != null) {
            // This is the same name SpeedStatusWriter writes, so the two must stay in step.
            File file = new File((String) store.path, FileCache.fileName("NetworkStatus:v1.0.0"));
            byte[] data = null;
            // saved speeds older than two days are discarded
            if (file.lastModified() + 172800000L < new Date().getTime()) {
                file.delete();
            } else {
                // The buffer is sized from the file length and filled with a single read call,
                // which may return fewer bytes than that.
                byte[] buffer = new byte[(int) file.length()];
                int read = 0;
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream(file);
                    read = stream.read(buffer);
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
                // An empty file or a failed read leaves read at 0, so no parse is tried.
                if (read != 0) {
                    data = buffer;
                }
            }
            if (data != null) {
                JSONObject json = null;
                try {
                    // Bytes are decoded with the platform default charset, which the writer also
                    // uses to encode.
                    json = new JSONObject(new String(data));
                } catch (Exception e) {
                    // Unparsable content still marks the load as scheduled, so init will not retry
                    // it.
                    this.cache.scheduled = true;
                    return;
                }
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    NetworkInfoCache.SpeedInfo speed;
                    String key = keys.next();
                    try {
                        // A value that is not a JSON object throws JSONException, and that domain
                        // is skipped.
                        JSONObject jsonSpeed = json.getJSONObject(key);
                        if (jsonSpeed == null) {
                            speed = null;
                        } else {
                            speed = new NetworkInfoCache.SpeedInfo();
                            try {
                                // A missing or non-int speed leaves the entry at 0, but it is
                                // still stored.
                                speed.speed = jsonSpeed.getInt("speed");
                            } catch (Exception e) {
                            }
                        }
                        if (speed == null) continue;
                        this.cache.speeds.put(key, speed);
                    } catch (JSONException e) {}
                }
            }
        }
        this.cache.scheduled = true;
    }
}
