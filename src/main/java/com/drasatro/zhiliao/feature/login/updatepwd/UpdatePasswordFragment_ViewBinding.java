/*
 * Wires UpdatePasswordFragment to its layout: it fills the fragment's view fields and attaches
 * debounced click listeners for the confirm button and the back icon; unbind undoes all of this.
 * findRequiredView throws when an id is missing from the layout, and castView checks each widget's
 * type, so a layout mismatch fails at bind time, not on first use. unbind works once; a second
 * call finds target null and throws.
 */
package com.drasatro.zhiliao.feature.login.updatepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  public UpdatePasswordFragment target;

  public View confirmView;

  public View backView;

  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIButton.class);
    // The clickable views are kept here because unbind must detach their listeners after the
    // fragment's fields have been cleared.
    confirmView = view;
    view.setOnClickListener(new OnConfirmClickListener(target));
    target.mEtOldPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_old_password, "field 'mEtOldPassword'"), R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword1 = Utils.castView(Utils.findRequiredView(source, R.id.et_new_password_1, "field 'mEtNewPassword1'"), R.id.et_new_password_1, "field 'mEtNewPassword1'", EditText.class);
    target.mEtNewPassword2 = Utils.castView(Utils.findRequiredView(source, R.id.et_new_password_2, "field 'mEtNewPassword2'"), R.id.et_new_password_2, "field 'mEtNewPassword2'", EditText.class);
    // The back icon has no field in the fragment, so backView is the only reference through which
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new OnBackClickListener(target));
  }

  @Override
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind hits the IllegalStateException
    // check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mBtnConfirm = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword1 = null;
    target.mEtNewPassword2 = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
