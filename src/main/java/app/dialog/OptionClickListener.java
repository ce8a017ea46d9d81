/*
 * Dispatches a click by option: 0 and 1 pick priority 0 or 3, each with its color, on a
 * PriorityBinder, and any other value calls setDateVisibility(true) on an EventDateDialog. target
 * must be the class its option casts to.
 */
package app.dialog;

import android.view.View;

import com.drasatro.zhiliao.R;

public final class OptionClickListener implements View.OnClickListener {

    private final DialogBinder target;
    private final int option;

    public OptionClickListener(DialogBinder target, int option) {
        this.option = option;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0:
                ((PriorityBinder) target).pickPriority(0, R.color.priority_none);
                break;
            case 1:
                ((PriorityBinder) target).pickPriority(3, R.color.priority_high);
                break;
            default:
                ((EventDateDialog) target).setDateVisibility(true);
        }
    }
}
