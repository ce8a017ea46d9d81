/*
 * Connects the seven clickable rows of PersonalListActivity's layout to its onClick method, using
 * ButterKnife's binding pattern. The constructor looks up each row in the source view and gives it
 * its own debounced listener. unbind detaches them all again. The view fields exist so that unbind
 * can reach the same views, and the activity field doubles as the flag that says whether binding
 * is still live.
 */
package com.drasatro.zhiliao.feature.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class PersonalListActivity_ViewBinding implements Unbinder {
  public PersonalListActivity activity;

  public View avatarView;
  public View nicknameView;
  public View emailView;
  public View wxView;
  public View qqView;
  public View appInfoView;
  public View systemInfoView;

  /**
   * findRequiredView throws if a row id is absent from the layout, naming the method in its
   * message, so the layout must contain all seven rows.
   */
  public PersonalListActivity_ViewBinding(PersonalListActivity activity, View source) {
    this.activity = activity;

    avatarView = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    avatarView.setOnClickListener(new PersonalListActivity_ViewBinding$a(activity));
    nicknameView = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    nicknameView.setOnClickListener(new PersonalListActivity_ViewBinding$b(activity));
    emailView = Utils.findRequiredView(source, R.id.ll_email, "method 'onClick'");
    emailView.setOnClickListener(new PersonalListActivity_ViewBinding$c(activity));
    wxView = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    wxView.setOnClickListener(new PersonalListActivity_ViewBinding$d(activity));
    qqView = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    qqView.setOnClickListener(new PersonalListActivity_ViewBinding$g(activity));
    appInfoView = Utils.findRequiredView(source, R.id.ll_app_info, "method 'onClick'");
    appInfoView.setOnClickListener(new PersonalListActivity_ViewBinding$e(activity));
    systemInfoView = Utils.findRequiredView(source, R.id.ll_system_info, "method 'onClick'");
    systemInfoView.setOnClickListener(new PersonalListActivity_ViewBinding$f(activity));
  }

  @Override
  public final void unbind() {
    // A second unbind fails loudly instead of clearing views that are already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Dropping each listener breaks the link from the views back to the activity, so the views no
    // longer keep it reachable after unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    appInfoView.setOnClickListener(null);
    appInfoView = null;
    systemInfoView.setOnClickListener(null);
    systemInfoView = null;
  }
}
