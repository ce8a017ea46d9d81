/*
 * Connects AccountFragment to its layout. The constructor looks up each required view by id, casts
 * it into the fragment's fields, and gives nine views a debouncing click listener that forwards to
 * the fragment's onViewClicked. The clickable views are kept in this object's fields so that
 * unbind can later detach their listeners and drop every reference. The constructor runs once
 * before unbind, and unbind may run only once.
 */
package com.drasatro.zhiliao.feature.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  public AccountFragment target;

  /**
   * Clickable views are held here as well as, or instead of, in the fragment, because unbind must
   * reach them to remove listeners, including views the fragment has no field for.
   */
  public View viewAvatar;

  public View viewBack;

  public View viewNickname;

  public View viewEmail;

  public View viewWechat;

  public View viewQq;

  public View viewChangePassword;

  public View viewForgotPassword;

  public View viewUserCancel;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Each quoted description only appears in the error raised when the id is absent from source
    // or the view has the wrong type; the toolbar needs no cast because its field is a plain View.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The avatar is both a fragment field and a click target, so the same found view is cast into
    // mIvAvatar and also kept in viewAvatar.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new AvatarClickListener(target));
    target.mTvNickname = Utils.castView(Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'"), R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvEmail = Utils.castView(Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'"), R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mIvVipCrown = Utils.castView(Utils.findRequiredView(source, R.id.iv_vip_crown, "field 'mIvVipCrown'"), R.id.iv_vip_crown, "field 'mIvVipCrown'", ImageView.class);
    target.mTvIsBindWX = Utils.castView(Utils.findRequiredView(source, R.id.tv_is_bind_wx, "field 'mTvIsBindWX'"), R.id.tv_is_bind_wx, "field 'mTvIsBindWX'", TextView.class);
    target.mTvIsBindQQ = Utils.castView(Utils.findRequiredView(source, R.id.tv_is_bind_qq, "field 'mTvIsBindQQ'"), R.id.tv_is_bind_qq, "field 'mTvIsBindQQ'", TextView.class);
    // The views from here down only receive clicks; the fragment has no field for them, so
    // viewBack and the fields after it hold the only references this binding keeps.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new NicknameClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
    viewEmail = view;
    view.setOnClickListener(new EmailClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new WechatClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new QqClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    viewChangePassword = view;
    view.setOnClickListener(new ChangePasswordClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_forgot_password, "method 'onViewClicked'");
    viewForgotPassword = view;
    view.setOnClickListener(new ForgotPasswordClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_user_cancel, "method 'onViewClicked'");
    viewUserCancel = view;
    view.setOnClickListener(new UserCancelClickListener(target));
  }

  @Override
  public final void unbind() {
    AccountFragment target = this.target;
    // Without this guard, a second call would reach viewAvatar.setOnClickListener after viewAvatar
    // was already nulled and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so any later call trips the guard above.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvEmail = null;
    target.mIvVipCrown = null;
    target.mTvIsBindWX = null;
    target.mTvIsBindQQ = null;

    // Removing each listener drops the view's path back to the fragment through the listener, and
    // then the view reference itself is released.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewUserCancel.setOnClickListener(null);
    viewUserCancel = null;
  }
}
