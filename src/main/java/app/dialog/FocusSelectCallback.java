/*
 * Moves the cursor to the end of the EditText it was built with, then hides the soft keyboard.
 * AddEventDialog triggers it when a line break is removed from the event field.
 */
package app.dialog;

import android.widget.EditText;

import app.util.TextInputConstants;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public final class FocusSelectCallback implements TextInputConstants.OnLineBreakRemovedListener {

  final private EditText editText;

  public FocusSelectCallback(EditText editText) {
    this.editText = editText;
  }

  @Override
  public void onLineBreakRemoved(EditText editText) {
    this.editText.findFocus();
    // Selecting at the text length puts the cursor after the last character, e.g. position 7 for
    // "meeting".
    int length = this.editText.getText().toString().length();
    this.editText.setSelection(length);
    QMUIKeyboardHelper.hideKeyboard(this.editText);
  }
}
