/*
 * Handles a click on the "none" header of the reminder list. It sets every listed reminder to
 * status 0 and saves each one, clears the adapter's selection, redraws the list and marks the
 * header selected.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.drasatro.zhiliao.data.model.Remind;

import app.reminder.RemindRepository;

import java.util.LinkedList;
import java.util.List;

public final class ClearAllClickListener implements View.OnClickListener {

  private final ReminderAdapter adapter;
  private final TextView allView;

  public ClearAllClickListener(ReminderAdapter adapter, TextView allView) {
    this.adapter = adapter;
    this.allView = allView;
  }

  @Override
  public void onClick(View v) {
    // Each reminder is written back individually before the selection is emptied, so the stored
    // statuses match the cleared list.
    for (Remind remind : (List<Remind>) adapter.getData()) {
      remind.setStatus(0);
      RemindRepository.updateRemind(remind);
    }
    ((LinkedList) adapter.selectedReminders).clear();
    adapter.notifyDataSetChanged();
    allView.setSelected(true);
  }
}
