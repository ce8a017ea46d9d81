/*
 * Binds ResetPasswordFragment's views from its inflated layout and attaches click listeners that
 * forward to onViewClicked. The constructor fills the fragment's fields and keeps both clickable
 * views. unbind clears those references and may run only once per instance.
 */
package com.drasatro.zhiliao.feature.forget.reset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  public ResetPasswordFragment target;

  /**
   * Kept so unbind can detach the listener from this same view.
   */
  public View confirmView;

  public View backView;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // Only checks that tv_title exists and is a TextView; the result is not stored on the
    // fragment.
    Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIButton.class);
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(target));
    target.mEtNewPassword1 = Utils.castView(Utils.findRequiredView(source, R.id.et_new_password_1, "field 'mEtNewPassword1'"), R.id.et_new_password_1, "field 'mEtNewPassword1'", EditText.class);
    target.mEtNewPassword2 = Utils.castView(Utils.findRequiredView(source, R.id.et_new_password_2, "field 'mEtNewPassword2'"), R.id.et_new_password_2, "field 'mEtNewPassword2'", EditText.class);
    // iv_back has no field on the fragment, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBtnConfirm = null;
    target.mEtNewPassword1 = null;
    target.mEtNewPassword2 = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // fragment through it.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
