/*
 * Flips the clicked view's own selected state on each click.
 */
package app.dialog;

import android.view.View;

public final class ToggleSelectedListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
