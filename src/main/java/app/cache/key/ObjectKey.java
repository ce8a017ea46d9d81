/*
 * Wraps any non-null object as a cache key: the disk digest uses the object's toString in the key
 * charset, while equality and hashing are handed to the object itself.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * 对象缓存键
 */
public final class ObjectKey implements Key {

    public final Object value;

    public ObjectKey(Object value) {
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the text form reaches the digest, so two values with the same toString share one
        // disk cache entry.
        messageDigest.update(value.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            boolean result = value.equals(other.value);
            return result;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // For a value whose toString is a.jpg, this yields ObjectKey{object=a.jpg}.
        StringBuilder builder = new StringBuilder("ObjectKey{object=");
        builder.append(value);
        builder.append('}');
        String str = builder.toString();
        return str;
    }
}
