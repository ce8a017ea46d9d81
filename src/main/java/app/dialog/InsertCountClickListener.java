/*
 * Closes the rating dialog. When the dialog was the first-insert variant, the stored insert count
 * becomes 3, so the next two saves in AddEventDialog reach the count of 5 that shows it again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.util.KeyValueStore;

public final class InsertCountClickListener implements View.OnClickListener {

  private final boolean insertFirst;
  private final Dialog dialog;

  public InsertCountClickListener(boolean insertFirst, Context context, Dialog dialog) {
    this.insertFirst = insertFirst;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (insertFirst) {
      KeyValueStore.putValue("first_install_event_insert_count", 3);
    }
    dialog.dismiss();
  }
}
