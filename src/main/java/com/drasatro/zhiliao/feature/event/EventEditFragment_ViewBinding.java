/*
 * Looks up the edit screen's views in the inflated layout with ButterKnife's Utils, stores them in
 * the fragment's fields, and attaches a debounced click listener to each clickable view, each
 * forwarding to the fragment's onViewClicked. The clickable views are also kept here so that
 * unbind can detach their listeners. Construct it once the layout exists, then call unbind a
 * single time; unbind nulls every fragment field set here, and a second call throws.
 */
package com.drasatro.zhiliao.feature.event;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class EventEditFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null to detect a repeated call.
   */
  public EventEditFragment target;

  /**
   * These seven view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  public View remindView;

  public View repeatView;

  public View checkboxView;

  public View priorityView;

  public View addSubtaskView;

  public View backView;

  public View addImageView;

  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view is
   * not of the given class; the text argument names the field or method in that error.
   */
  public EventEditFragment_ViewBinding(final EventEditFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mRvSubtask = Utils.castView(Utils.findRequiredView(source, R.id.rv_subtask, "field 'mRvSubtask'"), R.id.rv_subtask, "field 'mRvSubtask'", RecyclerView.class);
    target.mRvImages = Utils.castView(Utils.findRequiredView(source, R.id.rv_images, "field 'mRvImages'"), R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'mTvRemind' and method 'onViewClicked'");
    target.mTvRemind = Utils.castView(view, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    remindView = view;
    view.setOnClickListener(new RemindClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_repeat, "field 'mTvRepeat' and method 'onViewClicked'");
    target.mTvRepeat = Utils.castView(view, R.id.tv_repeat, "field 'mTvRepeat'", TextView.class);
    repeatView = view;
    view.setOnClickListener(new RepeatClickListener(target));
    target.mEtEventTitle = Utils.castView(Utils.findRequiredView(source, R.id.et_event_title, "field 'mEtEventTitle'"), R.id.et_event_title, "field 'mEtEventTitle'", EditText.class);
    target.mEtRemark = Utils.castView(Utils.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'"), R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mClSubTask = Utils.castView(Utils.findRequiredView(source, R.id.cl_sub_task, "field 'mClSubTask'"), R.id.cl_sub_task, "field 'mClSubTask'", ConstraintLayout.class);
    target.mIvChildCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.iv_child_checkbox, "field 'mIvChildCheckbox'"), R.id.iv_child_checkbox, "field 'mIvChildCheckbox'", ImageView.class);
    target.mEtAddEvent = Utils.castView(Utils.findRequiredView(source, R.id.et_event, "field 'mEtAddEvent'"), R.id.et_event, "field 'mEtAddEvent'", EditText.class);
    target.mIvDelete = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'"), R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'mIvCheckbox' and method 'onViewClicked'");
    target.mIvCheckbox = Utils.castView(view, R.id.iv_checkbox, "field 'mIvCheckbox'", ImageView.class);
    checkboxView = view;
    view.setOnClickListener(new CheckboxClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_priority, "field 'mIvPriority' and method 'onViewClicked'");
    target.mIvPriority = Utils.castView(view, R.id.iv_priority, "field 'mIvPriority'", ImageView.class);
    priorityView = view;
    view.setOnClickListener(new PriorityClickListener(target));
    target.mTvCreateDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_create_date, "field 'mTvCreateDate'"), R.id.tv_create_date, "field 'mTvCreateDate'", TextView.class);
    // Add-subtask, add-image and back get a click listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_add_subtask, "method 'onViewClicked'");
    addSubtaskView = view;
    view.setOnClickListener(new AddSubtaskClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_add_img, "method 'onViewClicked'");
    addImageView = view;
    view.setOnClickListener(new AddImageClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
  }

  /**
   * Clears the fragment's view fields and click listeners so they no longer hold views or the
   * fragment after the view is torn down.
   */
  @Override
  public final void unbind() {
    EventEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a second unbind call fails the null check above instead of
    // touching views a second time.
    this.target = null;

    target.mToolbar = null;
    target.mRvSubtask = null;
    target.mRvImages = null;
    target.mTvRemind = null;
    target.mTvRepeat = null;
    target.mEtEventTitle = null;
    target.mEtRemark = null;
    target.mClSubTask = null;
    target.mIvChildCheckbox = null;
    target.mEtAddEvent = null;
    target.mIvDelete = null;
    target.mIvCheckbox = null;
    target.mIvPriority = null;
    target.mTvCreateDate = null;

    // Each view field was set in the constructor, so none is null here on the first unbind call.
    remindView.setOnClickListener(null);
    remindView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    priorityView.setOnClickListener(null);
    priorityView = null;
    addSubtaskView.setOnClickListener(null);
    addSubtaskView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
