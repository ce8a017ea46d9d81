/*
 * Connects a RegisterFragment to its inflated layout. The constructor finds each view by id,
 * stores typed references in the fragment's fields and attaches click listeners that all forward
 * to onViewClicked. Views bound for clicks are kept in this object's fields so that unbind can
 * detach their listeners. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.drasatro.zhiliao.feature.register;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment target;

  public View backView;

  public View registerView;

  public View agreementView;

  public View loginView;

  public View wechatView;

  public View qqView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws on a type
    // mismatch; the description string names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", QMUISpanTouchFixTextView.class);
    agreementView = view;
    view.setOnClickListener(new TvAgreementClickListener(target));
    // The container and the two input fields get no listener, only a field.
    target.mRegisterLayout = Utils.castView(Utils.findRequiredView(source, R.id.register_layout, "field 'mRegisterLayout'"), R.id.register_layout, "field 'mRegisterLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", QMUIButton.class);
    registerView = view;
    view.setOnClickListener(new BtnRegisterClickListener(target));
    target.mEtEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail'"), R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = Utils.castView(Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The back, login, WeChat and QQ views are bound for clicks only and have no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new IvBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new TvLoginClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new IvWechatClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new IvQqClickListener(target));
  }

  @Override
  public final void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target is cleared first, so any later unbind hits the exception above.
    this.target = null;

    target.mTvAgreement = null;
    target.mRegisterLayout = null;
    target.mBtnRegister = null;
    target.mEtEmail = null;
    target.mEtPassword = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped.
    agreementView.setOnClickListener(null);
    agreementView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
