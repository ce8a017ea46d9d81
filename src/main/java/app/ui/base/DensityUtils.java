/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package app.ui.base;

import android.content.Context;

public final class DensityUtils {
    /**
     * Rounded to the nearest pixel; negative values stay negative, e.g. -8 dp for a page overlap.
     */
    public static int dp2px(Context context, float dp) {
        // Example: at density 1.5, 5 dp is 7.5 and rounds to 8, while -5 dp is -7.5 and rounds up
        // to -7.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
