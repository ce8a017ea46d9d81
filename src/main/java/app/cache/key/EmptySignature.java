/*
 * Supplies one shared key that adds nothing to the disk cache digest, for places where a signature
 * is required but none applies.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 空签名缓存键
 */
public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // 空实现
    }


    @Override
    public String toString() {
        return "EmptySignature";
    }
}
