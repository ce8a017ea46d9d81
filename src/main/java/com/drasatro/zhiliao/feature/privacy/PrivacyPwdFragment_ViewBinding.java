/*
 * Binds views found in a fragment's layout to fields of a PrivacyPwdFragment, and routes clicks on
 * thirteen of them to that fragment's single onViewClicked(View) handler. The constructor looks up
 * each view by resource id, casts the ones with a typed field, and keeps its own reference to
 * every clicked view. unbind() later uses those references to detach the listeners and clears the
 * fragment's fields. The constructor must run first and unbind() may run only once.
 */
package com.drasatro.zhiliao.feature.privacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.layout.QMUIButton;

/**
 * Holds the fragment and the clicked views between binding and unbind(); target doubles as the
 * flag that says whether unbind() has already run.
 */
public class PrivacyPwdFragment_ViewBinding implements Unbinder {
  public PrivacyPwdFragment target;

  /**
   * Each of these view fields exists only so unbind() can remove the click listener attached here,
   * including for views the fragment keeps no field for.
   */
  public View btn0View;

  public View btn7View;

  public View btn8View;

  public View btn9View;

  public View btn4View;

  public View btn5View;

  public View btn6View;

  public View btn1View;

  public View btn2View;

  public View btn3View;

  public View ivForgetView;

  public View ivBackView;

  public View ivDeleteView;

  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids throws while binding,
   * and the description string names the field or method that needed it.
   */
  public PrivacyPwdFragment_ViewBinding(final PrivacyPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'"), R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The toolbar and the four pwd views are stored as plain View with no cast and no listener, so
    // any View subclass in the layout satisfies them.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // The ten digit buttons follow one pattern: find the view, cast it to QMUIButton for the
    // fragment field, remember it for unbinding, then attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onViewClicked'");
    target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", QMUIButton.class);
    btn0View = view;
    // The debouncing listener drops a click that arrives too soon after another, so a fast double
    // tap reaches onViewClicked once; the handler must tell buttons apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Buttons are bound in the order 0, 7, 8, 9, 4, 5, 6, 1, 2, 3; the order only affects which
    // missing id is reported first.
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
    target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", QMUIButton.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onViewClicked'");
    target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", QMUIButton.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onViewClicked'");
    target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", QMUIButton.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", QMUIButton.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", QMUIButton.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", QMUIButton.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", QMUIButton.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", QMUIButton.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", QMUIButton.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPwd1 = Utils.findRequiredView(source, R.id.pwd_1, "field 'mPwd1'");
    target.mPwd2 = Utils.findRequiredView(source, R.id.pwd_2, "field 'mPwd2'");
    target.mPwd3 = Utils.findRequiredView(source, R.id.pwd_3, "field 'mPwd3'");
    target.mPwd4 = Utils.findRequiredView(source, R.id.pwd_4, "field 'mPwd4'");
    // The forget icon is both a typed ImageView field on the fragment and a click source.
    view = Utils.findRequiredView(source, R.id.iv_forget, "field 'mIvForget' and method 'onViewClicked'");
    target.mIvForget = Utils.castView(view, R.id.iv_forget, "field 'mIvForget'", ImageView.class);
    ivForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and delete icons have no field on the fragment; only their clicks are bound, so the
    // fragment can reach them only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called after the constructor, and only once per binding.
   */
  @Override
  public final void unbind() {
    PrivacyPwdFragment target = this.target;
    // A second unbind() call finds target already null and throws instead of running the listener
    // cleanup against views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so target is null even if a later step throws.
    this.target = null;

    // Nulls all eighteen fragment fields set in the constructor so the fragment holds no views
    // after its view is gone.
    target.mTvTitle = null;
    target.mTvHint = null;
    target.mToolbar = null;
    target.btn0 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.mPwd1 = null;
    target.mPwd2 = null;
    target.mPwd3 = null;
    target.mPwd4 = null;
    target.mIvForget = null;

    // Each listener is removed before its reference is dropped, because the listener captures the
    // fragment and would keep it alive as long as the view lives.
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    ivForgetView.setOnClickListener(null);
    ivForgetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // The delete icon is the last of the thirteen clicked views; a view added to the bindings
    // needs its own pair of lines here too.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
