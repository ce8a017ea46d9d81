/*
 * Binds the toolbar, title and float-window switch into the fragment. The exit text and the back
 * arrow go to the same onViewClicked method through separate debounced listeners. Both views are
 * kept so that unbind can detach their listeners and null every bound field, and unbind may run
 * only once.
 */
package com.drasatro.zhiliao.feature.developer;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class DeveloperFragment_ViewBinding implements Unbinder {
  public DeveloperFragment target;

  public View exitView;

  public View backView;

  public DeveloperFragment_ViewBinding(final DeveloperFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onViewClicked'");
    // Only checks that tv_exit is a TextView; the cast result is not stored on the fragment.
    Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new OnExitClickListener(target));
    target.mSwFlatWindow = Utils.castView(Utils.findRequiredView(source, R.id.switch_float_window, "field 'mSwFlatWindow'"), R.id
        .switch_float_window, "field 'mSwFlatWindow'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new OnBackClickListener(target));
  }

  @Override
  public final void unbind() {
    DeveloperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mSwFlatWindow = null;

    // Clearing both listeners removes the views' references to the fragment.
    exitView.setOnClickListener(null);
    exitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
