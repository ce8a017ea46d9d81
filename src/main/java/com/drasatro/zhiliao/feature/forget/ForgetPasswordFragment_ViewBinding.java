/*
 * Binds five views of the forgot-password fragment and attaches a debounced listener to the
 * verify-code label, the confirm button and the back icon, each forwarding to onViewClicked. The
 * clickable views are kept so unbind can clear their listeners. unbind also nulls the fragment's
 * bound fields and throws if it is called a second time.
 */
package com.drasatro.zhiliao.feature.forget;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  public ForgetPasswordFragment target;

  public View verifyCodeView;

  public View confirmView;

  public View backView;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mForgetPwdLayout = Utils.castView(Utils.findRequiredView(source, R.id.forget_pwd_layout, "field 'mForgetPwdLayout'"), R.id.forget_pwd_layout, "field 'mForgetPwdLayout'", QMUILinearLayout.class);
    // This view is both a field and a click target, so it is looked up once, then cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mTvVerifyCode' and method 'onViewClicked'");
    target.mTvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'mTvVerifyCode'", TextView.class);
    verifyCodeView = view;
    view.setOnClickListener(new VerifyCodeClickListener(target));
    target.mEtEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail'"), R.id.et_email, "field 'mEtEmail'", AutoCompleteTextView.class);
    target.mEtVerifyCode = Utils.castView(Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'"), R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIButton.class);
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(target));
    // The back icon has no field on the fragment, only a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPwdLayout = null;
    target.mTvVerifyCode = null;
    target.mEtEmail = null;
    target.mEtVerifyCode = null;
    target.mBtnConfirm = null;

    // Detaching the listeners stops the views from keeping the fragment reachable once bindings
    // are cleared.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
