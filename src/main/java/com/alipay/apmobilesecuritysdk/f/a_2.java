/*
 * Stores string values in encrypted form and reads them back, either under a key in a named
 * SharedPreferences file or as a field of a JSON object kept in a file named by the caller. Each
 * value is encrypted with CryptoHelper.encrypt under the key from CryptoHelper.getKey() and
 * decrypted with the same key, so the reading and writing methods depend on getKey returning the
 * same key each time. Every method swallows failures: readers return null and writers leave
 * storage as it was. The two file-based methods lock on the class, so a read cannot interleave
 * with the read-modify-write of a save.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

import crypto.CryptoHelper;

import prefs.PrefsWriter;

import logging.Logger;

import app.cashier.ToastUtils;

/**
 * The encrypted value storage class.
 *
 */
public class a_2 {

    /**
     * Returns the decrypted preference, or null when an argument is missing, the key is absent
     * (the empty default below), or decryption throws.
     */
    public static String a(Context context, String prefsName, String prefKey) {
        String result = null;
        if (context == null || ToastUtils.isEmpty(prefsName) || ToastUtils.isEmpty(prefKey)) {
            return null;
        }
        try {
            String string = context.getSharedPreferences(prefsName, 0).getString(prefKey, "");
            if (!ToastUtils.isEmpty(string)) {
                return CryptoHelper.decrypt(CryptoHelper.getKey(), string);
            }
        } catch (Throwable ignored) {
        }
        // result is never reassigned, so every path that does not decrypt a value ends here with
        // null.
        return result;
    }

    /**
      * Read encrypted value
      * @param name The name of the storage file.
      * @param key 储存项的 key。
      * @return 储存项解密后的值，读取失败时为 null。
     */
    public static synchronized String a(String name, String key) {
        // Both synchronized keywords take the same class lock; this inner block only re-enters the
        // lock the method already holds.
        synchronized (a_2.class) {
            if (!ToastUtils.isEmpty(name) && !ToastUtils.isEmpty(key)) {
                try {
                    String readFile = Logger.readFile(name);
                    if (ToastUtils.isEmpty(readFile)) {
                        return null;
                    }
                    // getString throws when the key is missing from the JSON, and the catch turns
                    // that into null.
                    String string = new JSONObject(readFile).getString(key);
                    if (ToastUtils.isEmpty(string)) {
                        return null;
                    }
                    return CryptoHelper.decrypt(CryptoHelper.getKey(), string);
                } catch (Throwable e) {
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * Writes nothing unless the file name, the key and the context are all present; the value
     * itself is not checked before encryption.
     */
    public static void a(Context context, String prefsName, String prefKey, String value) {
        if (ToastUtils.isEmpty(prefsName)) {
            return;
        }
        if (ToastUtils.isEmpty(prefKey)) {
            return;
        }
        if (context == null) {
            return;
        }
        try {
            String key = CryptoHelper.getKey();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(prefKey, CryptoHelper.encrypt(key, value));
            // Only this one entry is handed to PrefsWriter.write.
            PrefsWriter.write(context, prefsName, hashMap);
        } catch (Throwable ignored) {
        }
    }

    /**
     *
      * Save encrypted value
      * @param name The name of the storage file.
      * @param key 储存项的 key。
      * @param value 储存项的值。
      */
    public static synchronized void a(String name, String key, String value) {
        synchronized (a_2.class) {
            if (!ToastUtils.isEmpty(name) && !ToastUtils.isEmpty(key)) {
                try {
                    String readFile = Logger.readFile(name);
                    // Starting from the stored JSON keeps the other keys in the file; a file that
                    // fails to parse is replaced by an object holding only the new key.
                    JSONObject json = new JSONObject();
                    if (ToastUtils.isNotEmpty(readFile)) {
                        try {
                            json = new JSONObject(readFile);
                        } catch (Exception ignored) {
                            json = new JSONObject();
                        }
                    }
                    json.put(key, CryptoHelper.encrypt(CryptoHelper.getKey(), value));
                    Logger.writeFile(name, json.toString());
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
