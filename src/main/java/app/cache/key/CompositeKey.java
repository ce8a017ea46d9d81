package app.cache.key;

import app.cache.CacheKey;
import app.util.Hashes;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 复合缓存键
 */
public final class CompositeKey implements CacheKey {

    // 被包装的缓存键
    public final CacheKey key;

    // 版本号
    public final int version;


    public CompositeKey(int version, CacheKey key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        // The wrapped key's bytes go first, then the version as 4 big-endian bytes (version 1 adds
        // 00 00 00 01). Reordering these changes every digest.
        key.updateDigest(digest);
        byte[] versionBytes = ByteBuffer.allocate(4).putInt(version).array();
        digest.update(versionBytes);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CompositeKey) {
            CompositeKey other = (CompositeKey) o;
            // Uses the same fields as hashCode, so equal keys hash equally.
            boolean result = version == other.version && key.equals(other.key);
            return result;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = Hashes.combine(version, key);
        return hash;
    }
}
