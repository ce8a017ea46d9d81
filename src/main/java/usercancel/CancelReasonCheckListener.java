/*
 * Keeps the cancellation form's submit button and free-text field in step with the reason radio
 * button the user picks.
 */
package usercancel;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.usercancel.CancelReasonFragment;

public final class CancelReasonCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CancelReasonFragment fragment;

    public CancelReasonCheckListener(CancelReasonFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Choosing rb_7 enables the free-text field and allows submit only if the field already
        // holds non-blank text. The reason field is not set in this branch.
        if (checkedId == R.id.rb_7) {
            fragment.mEtContent.setEnabled(true);
            String trim = fragment.mEtContent.getText().toString().trim();
            //没有输入内容时不可提交
            if (TextUtils.isEmpty(trim)) {
                fragment.mTvSubmit.setEnabled(false);
                return;
            }
        } else {
            // Any other choice stores that button's label as the reason and disables the free-text
            // field. Submit is then always enabled.
            RadioButton rb = (RadioButton) fragment.mRadioGroup.findViewById(checkedId);
            fragment.reason = rb.getText().toString();
            fragment.mEtContent.setEnabled(false);
        }
        //都可以提交
        fragment.mTvSubmit.setEnabled(true);
    }
}
