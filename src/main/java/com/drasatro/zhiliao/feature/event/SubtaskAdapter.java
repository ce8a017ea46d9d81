/*
 * Binds the parent event's ChildEvent list to item_child_event rows. Each row shows the title and
 * a checkbox with strike-through styling based on status, and forwards delete and checkbox taps as
 * child clicks. It also attaches a focus listener and a LineBreakWatcher, which save or remove the
 * subtask through the fragment reached via callback.
 */
package com.drasatro.zhiliao.feature.event;

import android.graphics.Paint;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ChildEvent;

import app.util.LineBreakWatcher;

public final class SubtaskAdapter extends BaseQuickAdapter<ChildEvent, BaseViewHolder> {

  /**
   * Both row listeners cast this to SubtaskCallbackImpl, so it must be set before any row's input
   * gains focus or gets a line break.
   */
  public SubtaskCallback callback;

  public interface SubtaskCallback{
  }

  public SubtaskAdapter() {
    // BaseQuickAdapter treats null data as an empty list, so no rows show until data is supplied.
    super(R.layout.item_child_event, null);

  }

  @Override
  public final void convert(BaseViewHolder helper, ChildEvent item) {

    EditText boundView = helper.getView(R.id.et_event);
    // The previous watcher is kept in the input's tag; it is removed before setText so a recycled
    // row's new title does not reach the old row's watcher, and watchers do not pile up.
    Object oldWatcher = boundView.getTag(R.id.et_event);
    if (oldWatcher instanceof TextWatcher) {
      boundView.removeTextChangedListener((TextWatcher) oldWatcher);
    }
    helper.setText(R.id.et_event,item.getEventTitle());

    helper.addOnClickListener(R.id.iv_delete);
    helper.addOnClickListener(R.id.iv_child_checkbox);

    ImageView ivCheckbox = helper.getView(R.id.iv_child_checkbox);
    EditText editText = helper.getView(R.id.et_event);

    // Only status 1 shows as done, with the box checked, the text struck through, greyed and not
    // editable; any other value shows as open.
    if (item.getEventStatus() == 1){
      ivCheckbox.setSelected(true);
      editText.getPaint().setAntiAlias(true);
      // setFlags replaces all paint flags, so the open branch must reset them to clear
      // strike-through left from a recycled done row.
      editText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      editText.setEnabled(false);
      editText.setTextColor(editText.getResources().getColor(R.color.text_hint));
    }else {
      ivCheckbox.setSelected(false);
      editText.getPaint().setAntiAlias(true);
      editText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
      editText.setTextColor(editText.getResources().getColor(R.color.text_black));
      editText.setEnabled(true);
    }

    EditText inputView = helper.getView(R.id.et_event);
    inputView.setOnFocusChangeListener(new SubtaskFocusListener(SubtaskAdapter.this, inputView,item,helper));
    LineBreakWatcher watcher = new LineBreakWatcher(inputView, new SubtaskActionListener(SubtaskAdapter.this, item,helper));
    inputView.addTextChangedListener(watcher);
    // Stored under the et_event id so the next convert call on this view can find and remove this
    // watcher.
    inputView.setTag(R.id.et_event, watcher);
  }
}
