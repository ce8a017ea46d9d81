/*
 * Saves or deletes a subtask when its row input loses focus; gaining focus only logs. The trimmed
 * text decides: if empty, the presenter's onChildRemoved gets the ChildEvent; otherwise the title
 * is set on it and onChildChanged is called.
 */
package com.drasatro.zhiliao.feature.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.data.model.ChildEvent;

import app.log.Logger;
import app.event.ui.EventDataListener;

public final class SubtaskFocusListener implements View.OnFocusChangeListener {
    public final SubtaskAdapter adapter;

    public final EditText editText;

    public final ChildEvent event;

    public final BaseViewHolder holder;

    public SubtaskFocusListener(SubtaskAdapter adapter, EditText editText,
        ChildEvent event, BaseViewHolder holder) {
      this.adapter = adapter;
      this.editText = editText;
      this.event = event;
      this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
      // Fails if adapter.callback is not a SubtaskCallbackImpl, so the fragment must set it before
      // rows can take focus.
      SubtaskCallbackImpl callback = (SubtaskCallbackImpl) adapter.callback;
      Logger.debug("EventEditFragment", " subtask onFocusChange:" + hasFocus);
      // Trimming makes a blank entry such as three spaces count as empty, so the subtask is
      // removed.
      String title = editText.getText().toString().trim();
      if (!hasFocus) {
        // an emptied subtask is removed, otherwise its new title is saved
        if (TextUtils.isEmpty(title)) {
          ((EventDataListener) callback.fragment.presenter).onChildRemoved(event);
        } else {
          // Mutates the same ChildEvent instance bound to this row, so the adapter's data already
          // holds the new title before the presenter is notified.
          event.setEventTitle(title);
          ((EventDataListener) callback.fragment.presenter).onChildChanged(event);
        }
      }
    }
  }
