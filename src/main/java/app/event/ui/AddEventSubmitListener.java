/*
 * Handles a line-break submit from the add-event field. Non-blank trimmed text becomes a subtask
 * with first argument 0, and then the field is cleared.
 */
package app.event.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

import app.reminder.ChildEventHelper;
import app.util.TextInputConstants;

public final class AddEventSubmitListener implements TextInputConstants.OnLineBreakRemovedListener {

    public final EventEditFragment fragment;

    public AddEventSubmitListener(EventEditFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLineBreakRemoved(EditText editText) {
        String content = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            fragment.addSubtask(0, content);
            fragment.mEtAddEvent.setText("");
            // When ChildEventHelper.checkChildEventLimit returns true for this event, the entry
            // row is hidden. Otherwise it stays visible so the next subtask can be typed at once.
            if (ChildEventHelper.checkChildEventLimit(fragment._mActivity,fragment.event.getLocalId())){
                fragment.mClSubTask.setVisibility(View.GONE);
            }else {
                fragment.mClSubTask.setVisibility(View.VISIBLE);
            }
        }
    }

}
