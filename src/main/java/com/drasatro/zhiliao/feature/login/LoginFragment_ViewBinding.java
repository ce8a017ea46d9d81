/*
 * Binds LoginFragment's fields from its inflated layout and attaches a debounced listener to each
 * of seven clickable views, all forwarding to onViewClicked. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind also nulls the fragment's bound fields and can
 * run only once per instance.
 */
package com.drasatro.zhiliao.feature.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  /**
   * The clickable views are held only for unbind, which detaches each listener and drops the
   * reference.
   */
  public View agreementView;

  public View loginView;

  public View backView;

  public View forgetPasswordView;

  public View registerView;

  public View wechatView;

  public View qqView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    // castView throws if the view is not the declared type, so tv_agreement in the layout must
    // stay a QMUISpanTouchFixTextView.
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", QMUISpanTouchFixTextView.class);
    agreementView = view;
    view.setOnClickListener(new AgreementClickListener(target));
    target.mLoginLayout = Utils.castView(Utils.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout'"), R.id.login_layout, "field 'mLoginLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", QMUIButton.class);
    loginView = view;
    view.setOnClickListener(new LoginClickListener(target));
    target.mEtEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail'"), R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The back, forget-password, register, WeChat and QQ views have no fragment field, so only
    // their listeners are attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new ForgetPasswordClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new RegisterClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new WechatClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new QqClickListener(target));
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so they no longer reach views from a torn-down layout.
    target.mTvAgreement = null;
    target.mLoginLayout = null;
    target.mBtnLogin = null;
    target.mEtEmail = null;
    target.mEtPassword = null;

    // Each listener is removed before its view reference is dropped, breaking the link from the
    // view back to the fragment.
    agreementView.setOnClickListener(null);
    agreementView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
