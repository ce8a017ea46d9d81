/*
 * Turns a click into a new subtask. The trimmed text of the fragment's add-event field is added
 * with first argument 1, then the field is cleared and the subtask row is hidden.
 */
package app.event.ui;

import android.text.TextUtils;
import android.view.View;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

public final class AddEventClickListener implements View.OnClickListener{
    public final EventEditFragment fragment;

    public AddEventClickListener(EventEditFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String content = fragment.mEtAddEvent.getText().toString().trim();
        // Blank or whitespace-only input does nothing, so the field and the row stay as they are.
        if (!TextUtils.isEmpty(content)) {
            fragment.addSubtask(1, content);
            fragment.mEtAddEvent.setText("");
            fragment.mClSubTask.setVisibility(View.GONE);
        }
    }
}
