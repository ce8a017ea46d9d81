/*
 * Fills UserCancelFragment's view fields with views found by id, and attaches a debouncing click
 * listener to five views, each of which forwards to the fragment's onViewClicked. A missing id or
 * a wrong view type makes the constructor fail, naming the field or method. unbind clears all nine
 * fields and all five listeners, and a second call throws because target is already null.
 */
package com.drasatro.zhiliao.feature.usercancel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class UserCancelFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses it as the marker that bindings were already cleared.
     */
    public UserCancelFragment target;

    /**
     * These five views are kept only so unbind can detach their listeners.
     */
    public View viewVerifyCode;
    public View viewBack;
    public View viewNext;
    public View viewSubmit;
    public View viewSubmit2;

    public UserCancelFragment_ViewBinding(final UserCancelFragment target, View source) {
        this.target = target;

        // Reused for each view that needs a field, a click listener, or both.
        View view;
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mGroupAlert = Utils.castView(Utils.findRequiredView(source, R.id.group_alert, "field 'mGroupAlert'"), R.id.group_alert, "field 'mGroupAlert'", Group.class);
        target.mGroupHasEmail = Utils.castView(Utils.findRequiredView(source, R.id.group_has_email, "field 'mGroupHasEmail'"), R.id.group_has_email, "field 'mGroupHasEmail'", Group.class);
        target.mGroupHasntEmail = Utils.castView(Utils.findRequiredView(source, R.id.group_hasnt_email, "field 'mGroupHasntEmail'"), R.id.group_hasnt_email, "field 'mGroupHasntEmail'", Group.class);
        target.mTvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'"), R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mEtVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'"), R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        target.mEtPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtConfirm = Utils.castView(Utils.findRequiredView(source, R.id.et_confirm, "field 'mEtConfirm'"), R.id.et_confirm, "field 'mEtConfirm'", EditText.class);
        // The verify-code view is the only clickable view that is also stored in a field.
        view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mTvVerifyCode' and method 'onViewClicked'");
        target.mTvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'mTvVerifyCode'", TextView.class);
        viewVerifyCode = view;
        view.setOnClickListener(new VerifyCodeClickListener(target));
        // The back, next, submit and second submit views get listeners but no fields.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new BackClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new NextClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new SubmitClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_submit_2, "method 'onViewClicked'");
        viewSubmit2 = view;
        view.setOnClickListener(new SubmitConfirmClickListener(target));
    }

    @Override
    public void unbind() {
        UserCancelFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mGroupAlert = null;
        target.mGroupHasEmail = null;
        target.mGroupHasntEmail = null;
        target.mTvHint = null;
        target.mEtVerifyCode = null;
        target.mEtPassword = null;
        target.mEtConfirm = null;
        target.mTvVerifyCode = null;

        // Detaching the listeners drops their references to the fragment held by the views.
        viewVerifyCode.setOnClickListener(null);
        viewVerifyCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewSubmit2.setOnClickListener(null);
        viewSubmit2 = null;
    }

    /**
     * Each listener class below has the same body, holding the fragment and forwarding the clicked
     * view so onViewClicked can switch on its id.
     */
    private static final class VerifyCodeClickListener extends DebouncingOnClickListener {
        private final UserCancelFragment fragment;

        VerifyCodeClickListener(UserCancelFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View source) {
            this.fragment.onViewClicked(source);
        }
    }

    /**
     * Forwards back clicks, which pop this fragment.
     */
    private static final class BackClickListener extends DebouncingOnClickListener {
        private final UserCancelFragment fragment;

        BackClickListener(UserCancelFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View source) {
            this.fragment.onViewClicked(source);
        }
    }

    /**
     * Forwards clicks on next, which pick the email or confirmation-phrase path.
     */
    private static final class NextClickListener extends DebouncingOnClickListener {
        private final UserCancelFragment fragment;

        NextClickListener(UserCancelFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View source) {
            this.fragment.onViewClicked(source);
        }
    }

    /**
     * Forwards clicks on the code-and-password submit.
     */
    private static final class SubmitClickListener extends DebouncingOnClickListener {
        private final UserCancelFragment fragment;

        SubmitClickListener(UserCancelFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View source) {
            this.fragment.onViewClicked(source);
        }
    }

    /**
     * Forwards clicks on the confirmation-phrase submit.
     */
    private static final class SubmitConfirmClickListener extends DebouncingOnClickListener {
        private final UserCancelFragment fragment;

        SubmitConfirmClickListener(UserCancelFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View source) {
            this.fragment.onViewClicked(source);
        }
    }
}
