/*
 * Encrypts and decrypts strings for the backend's bodies. Each call derives the AES key again from
 * the key property, so a changed property applies from the next call on. Both sides must agree on
 * the key and on the IV-then-cipher-text layout.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request and reply body encryption shared with the backend: AES/CBC/PKCS5Padding under the
 * SHA-256 of the key's UTF-8 bytes, a random 16-byte IV put before the cipher text, the whole
 * written as Base64 without line breaks.
 */
public final class Crypto {
    /**
     * System property that overrides the shared key; DEFAULT_KEY applies when it is unset.
     */
    public static final String KEY_PROPERTY = "zhiliao.cryptoKey";
    public static final String DEFAULT_KEY = "zhiliao-local-key";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static SecretKeySpec key() throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so the key is AES-256 whatever the length of the
        // configured key string.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(System.getProperty(KEY_PROPERTY, DEFAULT_KEY).getBytes(UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV on each call makes two encryptions of the same text differ.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(UTF_8));
            // Example: a 5-byte text pads to 16 cipher bytes, which gives 32 bytes with the IV and
            // 44 Base64 characters; the empty string also gives 16 cipher bytes.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked crypto failures surface unchecked, as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the empty string when the text does not decrypt under the key.
     */
    public static String decrypt(String base64) {
        try {
            byte[] in = Base64.decode(base64, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV; input shorter than 16 bytes makes IvParameterSpec
            // throw IllegalArgumentException, so decrypt returns the empty string.
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }
}
