/*
 * Finds the toolbar, title, three type tabs, two input fields, back button and submit button in
 * the fragment's layout. It assigns the fragment's fields and sends every click to onViewClicked,
 * which tells the buttons apart by view id. Each view that gets a listener is also kept in a field
 * of this class so that unbind can detach it. Unbind nulls the fragment's fields first and then
 * clears those listeners.
 */
package com.drasatro.zhiliao.feature.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drasatro.zhiliao.R;

public class OpinionFragment_ViewBinding implements Unbinder {
  public OpinionFragment target;

  /**
   * These views are kept here only so that unbind can remove their listeners.
   */
  public View suggestView;

  public View errorView;

  public View seekHelpView;

  public View backView;

  public View submitView;

  public OpinionFragment_ViewBinding(final OpinionFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTvTitle = Utils.castView(Utils
        .findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The tab view is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'mTvSuggest' and method 'onViewClicked'");
    target.mTvSuggest = Utils.castView(view, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click listeners forward to the same onViewClicked, which tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'mTvError' and method 'onViewClicked'");
    target.mTvError = Utils.castView(view, R.id.tv_error, "field 'mTvError'", TextView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seek_help, "field 'mTvSeekHelp' and method 'onViewClicked'");
    target.mTvSeekHelp = Utils.castView(view, R.id.tv_seek_help, "field 'mTvSeekHelp'", TextView.class);
    seekHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContent = Utils.castView(Utils
        .findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtEmail = Utils.castView(Utils
        .findRequiredView(source, R.id.et_email, "field 'mEtEmail'"), R.id.et_email, "field 'mEtEmail'", EditText.class);
    // The back and submit buttons have no fragment fields; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    OpinionFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvSuggest = null;
    target.mTvError = null;
    target.mTvSeekHelp = null;
    target.mEtContent = null;
    target.mEtEmail = null;

    // The constructor set all five view fields, so each is non-null here on the first unbind.
    suggestView.setOnClickListener(null);
    suggestView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    seekHelpView.setOnClickListener(null);
    seekHelpView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
