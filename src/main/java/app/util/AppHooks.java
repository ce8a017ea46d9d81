/*
 * Both hooks only write to Logger under the "App" tag and change no state.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.log.Logger;

/**
 * Hooks MainFragment runs on resume, and PrivacyPwdFragment after an unlock, once no privacy lock
 * is up. The app has no update service or foreground report of its own, so both only log.
 */
public final class AppHooks {
    public static void reportForeground() {
        Logger.log("App", "foreground");
    }

    /**
     * Logs the installed version name and code.
     */
    public static void checkVersion(Activity activity) {
        try {
            // Flags 0 asks for no extra package data. The lookup is for this app's own package
            // name, and the not-found branch only prints the trace.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            Logger.log("App", "version:" + info.versionName + " (" + info.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
