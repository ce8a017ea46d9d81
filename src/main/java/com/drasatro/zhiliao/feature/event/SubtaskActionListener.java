/*
 * Runs when the LineBreakWatcher on a subtask row's input fires its line-break callback. It trims
 * the text; if anything is left, it saves it as the row's title through the presenter. Focus then
 * moves to the next row's input, or, after the last row, to the add-subtask input unless
 * ChildEventHelper reports true. An empty trimmed title changes nothing.
 */
package com.drasatro.zhiliao.feature.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.ChildEvent;

import app.util.TextInputConstants;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import app.log.Logger;
import app.event.ui.EventDataListener;
import app.reminder.ChildEventHelper;

public final class SubtaskActionListener implements TextInputConstants.OnLineBreakRemovedListener {
    public final SubtaskAdapter adapter;

    public final ChildEvent event;

    public final BaseViewHolder holder;

    public SubtaskActionListener(SubtaskAdapter adapter, ChildEvent event,
        BaseViewHolder holder) {
      this.adapter = adapter;
      this.event = event;
      this.holder = holder;
    }

    @Override
    public final void onLineBreakRemoved(EditText editText) {
      // adapter.callback must already hold a SubtaskCallbackImpl, or this cast fails; the
      // fragment's presenter must also implement EventDataListener.
      SubtaskCallbackImpl callback = (SubtaskCallbackImpl) adapter.callback;
      // Read at callback time, not bind time, so the index follows rows added or removed since the
      // row was bound.
      int position = holder.getAdapterPosition();
      Logger.debug("EventEditFragment", " subtask onActionSend");
      String title = editText.getText().toString().trim();
      if (!TextUtils.isEmpty(title)) {
        event.setEventTitle(title);
        ((EventDataListener) callback.fragment.presenter).onChildChanged(event);
        // after the last subtask focus goes to the add-subtask input, otherwise to the next subtask
        if (position == callback.fragment.subtaskAdapter.getData().size() - 1) {
          EventEditFragment fragment = callback.fragment;
          // When the helper returns true for the parent event's local id, the add-subtask row is
          // hidden and no keyboard is shown.
          if (ChildEventHelper.checkChildEventLimit(fragment._mActivity, fragment.event.getLocalId())) {
            callback.fragment.mClSubTask.setVisibility(View.GONE);
          } else {
            callback.fragment.mClSubTask.setVisibility(View.VISIBLE);
            callback.fragment.mEtAddEvent.findFocus();
            QMUIKeyboardHelper.showKeyboard(callback.fragment.mEtAddEvent, false);
          }
        } else {
          // Example: editing row 2 of 5 moves focus to row 3's et_event input.
          BaseQuickAdapter subtaskAdapter = callback.fragment.subtaskAdapter;
          position++;
          EditText nextEditText = (EditText) subtaskAdapter.getViewByPosition(position, R.id.et_event);
          // getViewByPosition gives null when that row has no bound view, such as when it is
          // scrolled off screen; the title is already saved, so only the focus move is skipped.
          if (nextEditText == null) {
            return;
          }
          nextEditText.findFocus();
          // Puts the cursor after the last character, for example at offset 7 for a
          // seven-character title.
          nextEditText.setSelection(nextEditText.getText().toString().length());
          QMUIKeyboardHelper.showKeyboard(nextEditText, false);
        }
      }
    }
  }
