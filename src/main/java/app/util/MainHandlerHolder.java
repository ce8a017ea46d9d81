/*
 * Shares one Handler bound to the main looper for posting UI work.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
