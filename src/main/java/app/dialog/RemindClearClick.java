/*
 * Handles the none row: it empties the shared LinkedList selection in place, redraws the list so
 * no reminder shows as selected, and marks the none label selected.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;

public final class RemindClearClick implements View.OnClickListener {
    public final SelectableListAdapter adapter;
    public final TextView label;

    public RemindClearClick(SelectableListAdapter adapter, TextView tv_none) {
        this.adapter = adapter;
        this.label = tv_none;
    }

    @Override
    public void onClick(View view) {
        ((LinkedList) adapter.selected).clear();
        adapter.notifyDataSetChanged();
        label.setSelected(true);
    }
}
