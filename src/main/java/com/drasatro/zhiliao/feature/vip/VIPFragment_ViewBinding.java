/*
 * Connects VIPFragment's @BindView fields and its onViewClicked method to the views of an inflated
 * layout. The constructor finds each id in the source view, checks its type, and writes it
 * straight into the fragment's public fields. It then sets one debouncing listener on each of the
 * back, year and month views, and all three call onViewClicked. unbind undoes all of this and can
 * run once per binding.
 */
package com.drasatro.zhiliao.feature.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class VIPFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether this binding has already been cleared.
   */
  public VIPFragment target;

  /**
   * The three click views are kept so unbind can remove their listeners.
   */
  public View backView;
  public View payYearView;
  public View payMonthView;

  public VIPFragment_ViewBinding(final VIPFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field when the layout has no view with that
    // id. castView also fails when the view is not the expected ImageView or TextView.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mIvAvatar = Utils.castView(
        Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickname = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'"), R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvVipBg = Utils.castView(
        Utils.findRequiredView(source, R.id.iv_member_bg, "field 'mIvVipBg'"), R.id.iv_member_bg, "field 'mIvVipBg'", ImageView.class);
    target.mTvVipType = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_member_type, "field 'mTvVipType'"), R.id.tv_member_type, "field 'mTvVipType'", TextView.class);
    target.mTvVipTypeDesc = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_member_type_desc, "field 'mTvVipTypeDesc'"), R.id.tv_member_type_desc, "field 'mTvVipTypeDesc'", TextView.class);
    target.mTvYearPrice = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_year_price, "field 'mTvYearPrice'"), R.id.tv_year_price, "field 'mTvYearPrice'", TextView.class);
    target.mTvYearPriceDiscounts = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_year_price_discounts, "field 'mTvYearPriceDiscounts'"), R.id.tv_year_price_discounts, "field 'mTvYearPriceDiscounts'", TextView.class);
    target.mTvYearMountPrice = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_year_mount_price, "field 'mTvYearMountPrice'"), R.id.tv_year_mount_price, "field 'mTvYearMountPrice'", TextView.class);
    target.mTvMonthPrice = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_month_price, "field 'mTvMonthPrice'"), R.id.tv_month_price, "field 'mTvMonthPrice'", TextView.class);
    target.mTvMonthPriceDiscount = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_month_price_discounts, "field 'mTvMonthPriceDiscount'"), R.id.tv_month_price_discounts, "field 'mTvMonthPriceDiscount'", TextView.class);
    target.mTvPayByMonth = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_pay_by_month, "field 'mTvPayByMonth'"), R.id.tv_pay_by_month, "field 'mTvPayByMonth'", TextView.class);
    target.mIvVipType = Utils.castView(
        Utils.findRequiredView(source, R.id.iv_vip_type, "field 'mIvVipType'"), R.id.iv_vip_type, "field 'mIvVipType'", ImageView.class);
    target.mTvCountDown = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown'"), R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mTvDiscounts = Utils.castView(
        Utils.findRequiredView(source, R.id.tv_discounts, "field 'mTvDiscounts'"), R.id.tv_discounts, "field 'mTvDiscounts'", TextView.class);
    // The three click views share one local variable. Each gets its own listener class, and all
    // three call target.onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_pay_year, "method 'onViewClicked'");
    payYearView = view;
    view.setOnClickListener(new PayYearClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_pay_month, "method 'onViewClicked'");
    payMonthView = view;
    view.setOnClickListener(new PayMonthClickListener(target));
  }

  @Override
  public void unbind() {
    VIPFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the fragment no longer holds the destroyed view hierarchy.
    target.mToolbar = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mIvVipBg = null;
    target.mTvVipType = null;
    target.mTvVipTypeDesc = null;
    target.mTvYearPrice = null;
    target.mTvYearPriceDiscounts = null;
    target.mTvYearMountPrice = null;
    target.mTvMonthPrice = null;
    target.mTvMonthPriceDiscount = null;
    target.mTvPayByMonth = null;
    target.mIvVipType = null;
    target.mTvCountDown = null;
    target.mTvDiscounts = null;

    // Each listener holds the fragment, so it is removed from its view before the view reference
    // is cleared.
    backView.setOnClickListener(null);
    backView = null;
    payYearView.setOnClickListener(null);
    payYearView = null;
    payMonthView.setOnClickListener(null);
    payMonthView = null;
  }
}
