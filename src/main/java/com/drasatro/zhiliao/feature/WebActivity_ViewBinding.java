/*
 * Binds a WebActivity's views by id: the constructor stores each required view in the activity's
 * fields and hooks the back icon to BackClickListener. unbind reverses this and may run only once.
 */
package com.drasatro.zhiliao.feature;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  public View backView;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the strings name the
    // field in that error.
    target.mLlContent = Utils.castView(Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'"), R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept so unbind can detach its listener.
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
  }
  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mTvTitle = null;
    target.mToolbar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
