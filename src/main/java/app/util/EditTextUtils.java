/*
 * Reads an EditText's current text with surrounding whitespace removed, e.g. "  a b " gives "a b".
 */
package app.util;

import android.widget.EditText;

public final class EditTextUtils {
    /**
     * The field's text without leading and trailing whitespace.
     */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
