/*
 * Defines the callback LineBreakWatcher invokes after removing a typed line break.
 */
package app.util;

import android.widget.EditText;

public final class TextInputConstants {
    public interface OnLineBreakRemovedListener {
        void onLineBreakRemoved(EditText editText);
    }
}
