/*
 * Wires BindEmailFragment's view fields, including the password field, and its three click
 * listeners from an inflated layout, and later clears them. The constructor looks up each required
 * id in source, casts it where a typed field is declared, and attaches a debouncing listener that
 * forwards to onViewClicked. It keeps the clicked views so that unbind can detach their listeners.
 * unbind may run only once; a second call throws because target is already null.
 */
package com.drasatro.zhiliao.feature.email.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class BindEmailFragment_ViewBinding implements Unbinder {
    public BindEmailFragment target;
    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    public View verifyCodeView;
    public View backView;
    public View submitView;

    public BindEmailFragment_ViewBinding(final BindEmailFragment target, View source) {
        View view;
        this.target = target;
        // findRequiredView fails with the given description when the id is missing from source;
        // castView fails when the view is not the declared type.
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"),
                R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail'"),
                R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mEtVerifyCode = Utils.castView(
                Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'"),
                R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        // One lookup serves both the mTvVerifyCode field and its click listener, so the
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_verify_code,
                "field 'mTvVerifyCode' and method 'onViewClicked'");
        target.mTvVerifyCode =
                Utils.castView(view, R.id.tv_verify_code, "field 'mTvVerifyCode'", TextView.class);
        verifyCodeView = view;
        view.setOnClickListener(new VerifyCodeClickListener(target));
        // If et_password is missing, the constructor fails here, after the verify-code listener is
        // attached but before the back and submit listeners are.
        target.mEtPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"),
                R.id.et_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // These listener classes come from this package and target BindEmailFragment, not the
        // update-email classes with the same names.
        view.setOnClickListener(new BackClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new SubmitClickListener(target));
    }

    @Override
    public final void unbind() {
        BindEmailFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mEtEmail = null;
        target.mEtVerifyCode = null;
        target.mTvVerifyCode = null;
        target.mEtPassword = null;

        // Removing the listeners drops the views' references to listeners that hold the fragment.
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
