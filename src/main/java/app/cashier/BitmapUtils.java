/*
 * Turns a Base64 string into a BitmapDrawable scaled for the activity's screen density, and
 * returns null when anything fails.
 */
package app.cashier;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import base64.Base64;

import java.io.ByteArrayInputStream;

public final class BitmapUtils {
    public static BitmapDrawable decodeBitmap(Activity paramActivity, String paramString) {
        BitmapDrawable localBitmapDrawable = null;
        ByteArrayInputStream localByteArrayInputStream = null;
        // Any Throwable, including bad Base64 input, is swallowed, so callers must check for null.
        try {
            localByteArrayInputStream = new ByteArrayInputStream(Base64.decode(paramString));
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            // The source is treated as 480 dpi and scaled to the screen's density; for example, on
            // a 240 dpi screen a 300-pixel-wide image becomes 150 pixels wide.
            localOptions.inDensity = 480;
            localOptions.inTargetDensity = paramActivity.getResources().getDisplayMetrics().densityDpi;
            localBitmapDrawable = new BitmapDrawable(paramActivity.getResources(), BitmapFactory.decodeStream(localByteArrayInputStream, null, localOptions));
        } catch (Throwable localThrowable) {
        } finally {
            if (localByteArrayInputStream != null) {
                try {
                    localByteArrayInputStream.close();
                } catch (Throwable closeError) {
                }
            }
        }
        return localBitmapDrawable;
    }
}
