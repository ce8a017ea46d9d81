/*
 * Commits pending subtask text when the add-event field loses focus. Non-blank trimmed text is
 * added with first argument 0 and the field is cleared, and the subtask row is hidden on every
 * loss of focus.
 */
package app.event.ui;

import android.text.TextUtils;
import android.view.View;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

import app.log.Logger;

public final class AddEventFocusListener implements View.OnFocusChangeListener{

    public final EventEditFragment fragment;

    public AddEventFocusListener(EventEditFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug("EventEditFragment", " addevent onFocusChange:" + hasFocus);
        String content = fragment.mEtAddEvent.getText().toString().trim();
        // Gaining focus only logs. The row is hidden even when the field was empty.
        if (!hasFocus) {
            if (!TextUtils.isEmpty(content)) {
                fragment.addSubtask(0, content);
                fragment.mEtAddEvent.setText("");
            }
            fragment.mClSubTask.setVisibility(View.GONE);
        }
    }
}
