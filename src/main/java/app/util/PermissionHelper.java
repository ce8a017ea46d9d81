/*
 * Wraps runtime permission requests and checks, and the jump to the app's settings page.
 * requestPermissions stores the code in the shared static requestCode before it asks, so each new
 * request overwrites the stored code. hasPermissions and goSettings keep no state.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permissions. The code of the last request is kept in requestCode, and the fragments
 * compare it with the code that onRequestPermissionsResult receives.
 */
public final class PermissionHelper {
    public static int requestCode;

    /**
     * The request goes through the fragment, so the result arrives in that fragment's
     * onRequestPermissionsResult.
     */
    public static void requestPermissions(Fragment host, String[] permissions, int code) {
        requestCode = code;
        host.requestPermissions(permissions, code);
    }

    /**
     * True only when every given permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // An empty permission list skips the loop and gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's page in the system settings; the result comes back with the given code.
     */
    public static void goSettings(Activity activity, int code) {
        // This action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the
        // package URI selects this app's page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, code);
    }
}
