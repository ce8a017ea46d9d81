/*
 * Reads strings from one named, app-private SharedPreferences file and queues key removals on a
 * lazily created editor, which commit() writes out. The context may be null; then no preferences
 * are loaded, reads return "" and removals are dropped.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import android.text.TextUtils;

public final class PreferenceStore {

    public Context context;
    public SharedPreferences sharedPrefs = null;
    public SharedPreferences.Editor editor = null;
    public String name;

    public PreferenceStore(final Context context, final String name) {
        this.name = name;
        this.context = context;
        if (context != null) {
            sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }


    /**
     * Returns "" when the key is absent or its value is empty, so callers cannot tell a missing
     * key from an empty one.
     */
    public final String getString(final String key) {
        if (sharedPrefs != null) {
            String str = sharedPrefs.getString(key, "");
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return "";
    }


    public final void commit() {
        long st = System.currentTimeMillis();
        if (editor != null) {
            editor.commit();
        }
        // After writing, the preferences object is fetched again by the same name.
        if (sharedPrefs != null && context != null) {
            sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public final void remove(final String key) {
        // Empty keys and the key "t" are skipped and are not removed.
        if (TextUtils.isEmpty(key) || key.equals("t")) {
            return;
        }
        // The editor is made on the first removal and kept, so removals after a commit go through
        // the same editor.
        if (editor == null && sharedPrefs != null) {
            editor = sharedPrefs.edit();
        }
        if (editor != null) {
            editor.remove(key);
        }
    }


}
