/*
 * Watches an EditText and, when the inserted text is exactly one newline character, removes a
 * newline from the content. It then moves the cursor to the end and notifies the optional
 * listener.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.log.Logger;

public final class LineBreakWatcher implements TextWatcher {
    public final EditText editText;
    public final TextInputConstants.OnLineBreakRemovedListener listener;

    public LineBreakWatcher(EditText editText, TextInputConstants.OnLineBreakRemovedListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) return;

        // Only the inserted range is checked, so pasted text that contains a newline among other
        // characters passes through unchanged.
        String content = s.toString().substring(start, start + count);
        if (content.equals("\n")) {
            Logger.debug("b", "onTextChanged::" + s);
            // replaceFirst drops the first newline in the whole text, which may not be the one
            // just typed. The setText call fires this watcher again.
            editText.setText(s.toString().replaceFirst("\n", ""));
            editText.setSelection(editText.getText().toString().length());
            if (listener != null) listener.onLineBreakRemoved(editText);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
