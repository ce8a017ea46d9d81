/*
 * Pads a view so its content clears the system window insets, respecting layout direction: the
 * bottom, start and end insets are added onto the given relative padding, which is then applied,
 * and the same insets object is returned.
 */
package app.insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class RelativePaddingInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        initialPadding.bottom += insets.getSystemWindowInsetBottom();
        // 1: right-to-left layout
        boolean isRtl = v.getLayoutDirection() == 1;
        // In a right-to-left layout the start edge is the right side, so a right inset of 24
        // becomes start padding.
        int startPadding = (isRtl ? insets.getSystemWindowInsetRight() : insets.getSystemWindowInsetLeft());
        int endPadding = (isRtl ? insets.getSystemWindowInsetLeft() : insets.getSystemWindowInsetRight());
        initialPadding.start += startPadding;
        initialPadding.end += endPadding;
        v.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        return insets;
    }
}
