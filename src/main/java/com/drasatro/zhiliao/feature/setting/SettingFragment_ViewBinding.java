/*
 * Binds a settings screen's views inside a root View to fields of a SettingFragment, and sends
 * clicks on eighteen of those views to the fragment's single onViewClicked method. The constructor
 * finds each view by resource id and type-checks the ones stored on the fragment. It also keeps
 * every clickable view in a field here and attaches a debouncing listener that passes the click
 * on. unbind reverses this: it clears the fragment's view fields, detaches every listener and
 * drops the kept views. The only valid order is construction followed by at most one unbind,
 * because a second unbind throws.
 */
package com.drasatro.zhiliao.feature.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

/**
 * Implements ButterKnife's Unbinder so the fragment can release its views through unbind. The
 * listener classes below are static and get the fragment passed in, so none of them holds a
 * reference to this binding object.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to mean the bindings
   * are already cleared.
   */
  public SettingFragment target;

  /**
   * Kept apart from target.mTvAccount because unbind nulls the fragment's fields before it
   * detaches listeners, and it still needs each clickable view at that point.
   */
  public View viewTvAccount;

  public View viewTvLoginRegister;

  public View viewTvVip;

  public View viewLlAdvancedVip;

  public View viewTvLogout;

  public View viewLlDeveloperModel;

  public View viewLlTheme;

  public View viewLlDailyRemind;

  public View viewLlFeedback;

  /**
   * Stored only here, because this row has a click handler but no matching field on the fragment;
   * the same holds for the eleven fields after it.
   */
  public View viewRlAccount;

  public View viewIvBack;

  public View viewLlAbout;

  public View viewLlAppWidget;

  public View viewLlPrivacyPassword;

  public View viewLlGuidance;

  public View viewLlShare;

  public View viewLlPersonal;

  public View viewLlThirdparty;

  /**
   * source must be the inflated layout that holds every id looked up below; a missing view makes
   * findRequiredView throw at construction, not later at click time.
   */
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference can be cast into the fragment field, kept
    // in a binding field and given its listener.
    View view;
    // Assigned straight from findRequiredView with no castView check, so any view type with this
    // id is accepted.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView checks that the found view is a TextView and throws with the given description if
    // not, so a layout change that alters the view type fails here.
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);

    target.mIvAvatar = Utils.castView(Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);

    target.mIvVipCrown = Utils.castView(Utils.findRequiredView(source, R.id.iv_vip_crown, "field 'mIvVipCrown'"), R.id.iv_vip_crown, "field 'mIvVipCrown'", ImageView.class);

    target.mTvNickname = Utils.castView(Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'"), R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvEmail = Utils.castView(Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'"), R.id.tv_email, "field 'mTvEmail'", TextView.class);
    // The description names both the field and the click method, so an error message for this id
    // shows both uses of the view.
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'mTvAccount' and method 'onViewClicked'");
    target.mTvAccount = Utils.castView(view, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    viewTvAccount = view;
    // Each clickable view gets its own listener instance, but every one calls the same
    // onViewClicked; the View argument is the fragment's only way to tell which control was
    // clicked.
    view.setOnClickListener(new AccountClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginRegister' and method 'onViewClicked'");
    target.mTvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
    viewTvLoginRegister = view;
    view.setOnClickListener(new LoginRegisterClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVip' and method 'onViewClicked'");
    target.mTvVip = Utils.castView(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    viewTvVip = view;
    view.setOnClickListener(new VipClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_advanced_vip, "field 'mLlAdvancedVip' and method 'onViewClicked'");
    target.mLlAdvancedVip = Utils.castView(view, R.id.ll_advanced_vip, "field 'mLlAdvancedVip'", LinearLayout.class);
    viewLlAdvancedVip = view;
    view.setOnClickListener(new AdvancedVipClickListener(target));
    // Display-only view: it gets no listener and is not kept in a binding field, so unbind only
    // nulls the fragment's reference to it.
    target.mTvVipDeadline = Utils.castView(Utils.findRequiredView(source, R.id.tv_vip_deadline, "field 'mTvVipDeadline'"), R.id.tv_vip_deadline, "field 'mTvVipDeadline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new LogoutClickListener(target));
    // The Switch is bound only as a field; this class attaches no listener to it, so its changes
    // do not reach onViewClicked from here.
    target.mSwPrivacy = Utils.castView(Utils.findRequiredView(source, R.id.sw_privacy, "field 'mSwPrivacy'"), R.id.sw_privacy, "field 'mSwPrivacy'", Switch.class);
    target.mTvDailyRemind = Utils.castView(Utils.findRequiredView(source, R.id.tv_daily_remind, "field 'mTvDailyRemind'"), R.id.tv_daily_remind, "field 'mTvDailyRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_developer_model, "field 'llDeveloperModel' and method 'onViewClicked'");
    target.llDeveloperModel = Utils.castView(view, R.id.ll_developer_model, "field 'llDeveloperModel'", LinearLayout.class);
    viewLlDeveloperModel = view;
    view.setOnClickListener(new DeveloperModelClickListener(target));
    // From here on, views are looked up only for their click handler. Their description strings
    // mention no field, and the fragment gets no reference to them.
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onViewClicked'");
    viewRlAccount = view;
    view.setOnClickListener(new AccountRowClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_theme, "method 'onViewClicked'");
    viewLlTheme = view;
    view.setOnClickListener(new ThemeClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_daily_remind, "method 'onViewClicked'");
    viewLlDailyRemind = view;
    view.setOnClickListener(new DailyRemindClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    viewLlFeedback = view;
    view.setOnClickListener(new FeedbackClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    viewLlAbout = view;
    view.setOnClickListener(new AboutClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_app_widget, "method 'onViewClicked'");
    viewLlAppWidget = view;
    view.setOnClickListener(new AppWidgetClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_privacy_password, "method 'onViewClicked'");
    viewLlPrivacyPassword = view;
    view.setOnClickListener(new PrivacyPasswordClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_guidance, "method 'onViewClicked'");
    viewLlGuidance = view;
    view.setOnClickListener(new GuidanceClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewLlShare = view;
    view.setOnClickListener(new ShareClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_personal, "method 'onViewClicked'");
    viewLlPersonal = view;
    view.setOnClickListener(new PersonalClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_thirdparty, "method 'onViewClicked'");
    viewLlThirdparty = view;
    // After this last listener is attached, all eighteen binding fields are set, and unbind
    // depends on that because it dereferences each one without a null check.
    view.setOnClickListener(new ThirdPartyClickListener(target));
  }

  @Override
  public final void unbind() {
    SettingFragment target = this.target;
    // For example, a first unbind finds target set, clears it and continues. A second call then
    // reads null here and throws before touching any view.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a failure later in this method still leaves the binding marked as unbound.
    this.target = null;

    // Fragment fields are nulled before listeners are removed. This does not affect the detach
    // steps, because those use this object's own fields.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mIvVipCrown = null;
    target.mTvNickname = null;
    target.mTvEmail = null;
    target.mTvAccount = null;
    target.mTvLoginRegister = null;
    target.mTvVip = null;
    target.mLlAdvancedVip = null;
    target.mTvVipDeadline = null;
    target.mTvLogout = null;
    target.mSwPrivacy = null;
    target.mTvDailyRemind = null;
    target.llDeveloperModel = null;

    // Passing null removes the listener, which holds the fragment; without this, a view outliving
    // the fragment would keep it reachable.
    viewTvAccount.setOnClickListener(null);
    // Dropping the view reference lets the layout be collected even while this binding object is
    // still reachable.
    viewTvAccount = null;
    viewTvLoginRegister.setOnClickListener(null);
    viewTvLoginRegister = null;
    viewTvVip.setOnClickListener(null);
    viewTvVip = null;
    viewLlAdvancedVip.setOnClickListener(null);
    viewLlAdvancedVip = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewLlDeveloperModel.setOnClickListener(null);
    viewLlDeveloperModel = null;
    viewRlAccount.setOnClickListener(null);
    viewRlAccount = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlTheme.setOnClickListener(null);
    viewLlTheme = null;
    viewLlDailyRemind.setOnClickListener(null);
    viewLlDailyRemind = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewLlAppWidget.setOnClickListener(null);
    viewLlAppWidget = null;
    viewLlPrivacyPassword.setOnClickListener(null);
    viewLlPrivacyPassword = null;
    viewLlGuidance.setOnClickListener(null);
    viewLlGuidance = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlPersonal.setOnClickListener(null);
    viewLlPersonal = null;
    // The last pair mirrors the last binding in the constructor; a new clickable view needs both a
    // detach-and-null pair here and a binding there.
    viewLlThirdparty.setOnClickListener(null);
    viewLlThirdparty = null;
  }

  /**
   * Handles the account text view. DebouncingOnClickListener drops a click that comes too soon
   * after another, so a fast double tap reaches onViewClicked once.
   */
  public static final class AccountClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public AccountClickListener(SettingFragment target) {
      this.target = target;
    }

    /**
     * The base class's onClick calls doClick only for clicks it does not drop, so forwarding code
     * belongs here rather than in onClick.
     */
    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the account row, which has no fragment field; the fragment reads the clicked View to
   * tell it apart from the account text view.
   */
  public static final class AccountRowClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public AccountRowClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the advanced VIP layout; the fragment also holds this view as mLlAdvancedVip.
   */
  public static final class AdvancedVipClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public AdvancedVipClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the about row. The final target field is set once, and unbind does not clear it, so it
   * stays set after unbind.
   */
  public static final class AboutClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public AboutClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the app widget row; like each listener here, it does no work of its own beyond
   * forwarding.
   */
  public static final class AppWidgetClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public AppWidgetClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the back icon, which the fragment has no field for.
   */
  public static final class BackClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public BackClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the daily reminder row. The nearby mTvDailyRemind text view is a separate,
   * non-clickable view.
   */
  public static final class DailyRemindClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public DailyRemindClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the developer mode layout, which is also stored on the fragment as llDeveloperModel.
   */
  public static final class DeveloperModelClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public DeveloperModelClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the feedback row.
   */
  public static final class FeedbackClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public FeedbackClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the guidance row.
   */
  public static final class GuidanceClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public GuidanceClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the login/register text view.
   */
  public static final class LoginRegisterClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public LoginRegisterClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the logout text view; the debouncing keeps a double tap from starting logout twice in
   * one burst.
   */
  public static final class LogoutClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public LogoutClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the privacy password row. The mSwPrivacy switch is a separate view with no listener
   * from this class.
   */
  public static final class PrivacyPasswordClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public PrivacyPasswordClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the personal row.
   */
  public static final class PersonalClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public PersonalClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the share row.
   */
  public static final class ShareClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public ShareClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the theme row.
   */
  public static final class ThemeClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public ThemeClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the third-party row.
   */
  public static final class ThirdPartyClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public ThirdPartyClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Handles the VIP text view, which is separate from the advanced VIP layout above even though
   * both go to the same onViewClicked.
   */
  public static final class VipClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public VipClickListener(SettingFragment target) {
      this.target = target;
    }

    @Override
    public final void doClick(View view) {
      target.onViewClicked(view);
    }
  }
}
