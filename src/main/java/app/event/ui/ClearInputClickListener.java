/*
 * On click, empties the event editor's add-event text field and hides its subtask layout with
 * GONE, so the layout no longer takes up space.
 */
package app.event.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasatro.zhiliao.feature.event.EventEditFragment;

public class ClearInputClickListener implements View.OnClickListener {
    private final EventEditFragment fragment;

    public ClearInputClickListener(EventEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventEditFragment fragmentSnapshot = fragment;
        fragmentSnapshot.mEtAddEvent.setText("");
        ConstraintLayout constraintLayout = fragmentSnapshot.mClSubTask;
        constraintLayout.setVisibility(View.GONE);
    }
}
