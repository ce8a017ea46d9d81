package app.dialog;

import android.widget.TextView;

/**
 * Carries the reminder list and its "none" item to the custom reminder picker.
 */
public final class RemindPickCallback implements DialogHelper.CustomRemindListener {
    public final SelectableListAdapter adapter;
    public final TextView label;

    /**
     * label is the "none" row text, which the picker unselects when it adds a reminder.
     */
    public RemindPickCallback(SelectableListAdapter adapter, TextView tv_none) {
        this.adapter = adapter;
        this.label = tv_none;
    }
}
