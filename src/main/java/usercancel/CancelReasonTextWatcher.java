/*
 * Enables the cancellation form's submit button whenever the free-text reason field holds any
 * text, and disables it when the field becomes empty.
 */
package usercancel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.drasatro.zhiliao.feature.usercancel.CancelReasonFragment;

public final class CancelReasonTextWatcher implements TextWatcher {
    public final CancelReasonFragment fragment;

    public CancelReasonTextWatcher(CancelReasonFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //有手动输入内容时允许提交
        if (TextUtils.isEmpty(s.toString())) {
            fragment.mTvSubmit.setEnabled(false);
        } else {
            fragment.mTvSubmit.setEnabled(true);
        }
    }
}
