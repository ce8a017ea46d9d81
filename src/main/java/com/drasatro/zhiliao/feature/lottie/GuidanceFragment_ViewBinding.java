/*
 * Wires GuidanceFragment to its layout: it fills four view fields and sends clicks on view_btn,
 * the back icon and the skip text through debounced listeners into onViewClicked. Missing ids fail
 * at bind time through findRequiredView. unbind clears the fields, detaches all three listeners
 * and throws if called a second time.
 */
package com.drasatro.zhiliao.feature.lottie;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.drasatro.zhiliao.R;

public class GuidanceFragment_ViewBinding implements Unbinder {
  public GuidanceFragment target;

  public View viewBtnView;

  public View backView;

  public View skipView;

  public GuidanceFragment_ViewBinding(final GuidanceFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar2 = Utils.findRequiredView(source, R.id.toolbar2, "field 'mToolbar2'");
    view = Utils.findRequiredView(source, R.id.view_btn, "field 'mViewBtn' and method 'onViewClicked'");
    // view_btn is both a fragment field and a click target, so it is stored twice: in the fragment
    // and in viewBtnView, which unbind uses.
    target.mViewBtn = view;
    viewBtnView = view;
    view.setOnClickListener(new OnViewBtnClickListener(target));
    target.mLottieAnimationView = Utils.castView(Utils.findRequiredView(source, R.id.lottieAnimationView, "field 'mLottieAnimationView'"), R.id.lottieAnimationView, "field 'mLottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new OnBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new OnSkipClickListener(target));
  }

  @Override
  public void unbind() {
    GuidanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws IllegalStateException instead of clearing
    // again.
    this.target = null;

    target.mToolbar = null;
    target.mToolbar2 = null;
    target.mViewBtn = null;
    target.mLottieAnimationView = null;

    viewBtnView.setOnClickListener(null);
    viewBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
