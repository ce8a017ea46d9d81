/*
 * Combines a wrapped cache key with an integer version, so a different version gives a different
 * disk cache digest and breaks equality with keys that used the old version. The wrapped key must
 * not be null, since digest, equality and hashing all dereference it.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 复合缓存键
 */
public final class CompositeKey implements Key {

    // 被包装的缓存键
    public final Key key;

    // 版本号
    public final int version;


    public CompositeKey(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        key.updateDiskCacheKey(digest);
        // Appends the version as four big-endian bytes after the wrapped key's bytes; for example
        // version 1 adds 00 00 00 01.
        byte[] versionBytes = ByteBuffer.allocate(4).putInt(version).array();
        digest.update(versionBytes);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CompositeKey) {
            CompositeKey other = (CompositeKey) o;
            boolean result = version == other.version && key.equals(other.key);
            return result;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = Util.hashCode(key, version);
        return hash;
    }
}
