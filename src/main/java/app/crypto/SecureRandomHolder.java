/*
 * Holds one shared SecureRandom in a volatile static field, so a value set by one thread is seen
 * by others.
 */
package app.crypto;

import java.security.SecureRandom;

/**
 * 安全随机数生成
 */
public final class SecureRandomHolder {
    public static volatile SecureRandom secureRandom;

    // 十六进制字符表
    static {
        "0123456789ABCDEF".toCharArray();
    }
}
