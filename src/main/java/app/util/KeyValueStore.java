/*
 * Stores and reads single values in MMKV's default instance, choosing the typed accessor from the
 * runtime class of the value or of the default. Values should be read back with a default of the
 * same type they were stored with.
 */
package app.util;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public final class KeyValueStore {
    public static void putValue(String key, Object value) {
        MMKV mmkv = MMKV.defaultMMKV();
        SharedPreferences.Editor editor = mmkv.edit();
        // The type is chosen by runtime class; a type not listed is stored as its toString() text,
        // and a null value throws NullPointerException on toString().
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        else {
            editor.putString(key, value.toString());
        }
    }

    public static Object getValue(String key, Object defaultValue) {
        MMKV mmkv = MMKV.defaultMMKV();
        // The default's runtime class decides which getter is used, so a null default, or one of
        // an unlisted type, returns null without reading the store.
        if (defaultValue instanceof String) {
            return mmkv.getString(key, (String) defaultValue);
        }
        else if (defaultValue instanceof Integer) {
            return mmkv.getInt(key, (Integer) defaultValue);
        }
        else if (defaultValue instanceof Boolean) {
            return mmkv.getBoolean(key, (Boolean) defaultValue);
        }
        else if (defaultValue instanceof Float) {
            return mmkv.getFloat(key, (Float) defaultValue);
        }
        else if (defaultValue instanceof Long) {
            return mmkv.getLong(key, (Long) defaultValue);
        }
        return null;
    }
}
