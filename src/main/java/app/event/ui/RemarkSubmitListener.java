/*
 * On a line-break submit in the remark field, saves the fragment's changes through
 * EventEditFragment.saveChanges, puts the cursor at the end of the remark and hides the soft
 * keyboard.
 */
package app.event.ui;

import android.text.TextUtils;
import android.widget.EditText;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import app.util.TextInputConstants;

public final class RemarkSubmitListener implements TextInputConstants.OnLineBreakRemovedListener {

    public final EventEditFragment fragment;

    public RemarkSubmitListener(EventEditFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLineBreakRemoved(EditText editText) {
        String content = editText.getText().toString().trim();
        // Blank or whitespace-only text skips the save and leaves the field, the cursor and the
        // keyboard untouched.
        if (!TextUtils.isEmpty(content)) {
            EventEditFragment.saveChanges(fragment);
            fragment.mEtRemark.findFocus();
            //光标移动到末尾
            int len = fragment.mEtRemark.getText().toString().length();
            fragment.mEtRemark.setSelection(len);
            QMUIKeyboardHelper.hideKeyboard(fragment.mEtRemark);
        }
    }
}
