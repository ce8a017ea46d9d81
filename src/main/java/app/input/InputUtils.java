/*
 * Turns QMUI's keyboard visibility callback into a height listener: open events pass the measured
 * height and close events pass 0.
 */
package app.input;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

/**
 * Soft keyboard watcher. Showing and hiding the keyboard go through QMUIKeyboardHelper directly.
 */
public final class InputUtils {
    public interface OnKeyboardHeightChangedListener {
        /**
         * height is the keyboard's height in pixels while it is visible, and 0 once it hides.
         */
        void onKeyboardHeightChanged(int height, boolean visible);
    }

    /**
     * Called each time the keyboard of the activity opens or closes, for as long as the activity
     * lives.
     */
    public static void setKeyboardListener(Activity activity, final OnKeyboardHeightChangedListener listener) {
        // The anonymous class captures listener, so the listener lives as long as this
        // registration does.
        QMUIKeyboardHelper.setVisibilityEventListener(activity, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean isOpen, int heightDiff) {
                // On close, the height difference QMUI measured is dropped and 0 is passed
                // instead.
                listener.onKeyboardHeightChanged(isOpen ? heightDiff : 0, isOpen);
                // false keeps the listener registered
                return false;
            }
        });
    }
}
