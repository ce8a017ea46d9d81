/*
 * Lets the user choose a reason for cancelling the account from a radio group, with a free-text
 * field, then opens UserCancelFragment with that reason in its arguments. The check listener, text
 * watcher and keyboard listener each receive this fragment, so they can reach its public fields.
 * On submit, the typed text replaces reason only when the rb_7 button is checked.
 */
package com.drasatro.zhiliao.feature.usercancel;

import app.util.EditTextUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.base.BaseFragment;

import com.drasatro.zhiliao.R;

import usercancel.CancelReasonCheckListener;
import usercancel.CancelReasonTextWatcher;
import usercancel.KeyboardHeightListener;

import app.input.InputUtils;

/**
 * 描述：注销账号原因
 */
public class CancelReasonFragment extends BaseFragment {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.radioGroup)
    public RadioGroup mRadioGroup;
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;
    @BindView(R.id.space_keyboard)
    public Space mSpaceKeyboard;
    @BindView(R.id.scrollView)
    public ScrollView mScrollView;

    /**
     * Sent on submit. It is assigned here only for rb_7; otherwise it keeps whatever was stored
     * earlier, and it is null if nothing was.
     */
    public String reason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, and the view is returned wrapped by attachToSwipeBack.
        View rootView = inflater.inflate(R.layout.fragment_user_cancel_reason, null);
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every line below uses the bound views.
        ButterKnife.bind(this, view);
        setStatusBarPlaceholderHeight(mStatusBar);
        InputUtils.setKeyboardListener(_mActivity, new KeyboardHeightListener(this));
        mRadioGroup.setOnCheckedChangeListener(new CancelReasonCheckListener(this));
        mEtContent.addTextChangedListener(new CancelReasonTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tv_submit:
                // Example: with rb_7 checked, the text of mEtContent is sent instead of any
                // earlier reason value.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_7) {
                    reason = EditTextUtils.getText(mEtContent);
                }
                String param = reason;
                UserCancelFragment fragment = new UserCancelFragment();
                Bundle bundle = new Bundle();
                // The key "reason" must match the one UserCancelFragment.onCreate reads.
                bundle.putString("reason", param);
                fragment.setArguments(bundle);
                start(fragment);
                break;
        }
    }
}
