/*
 * Dispatches by option: 0 picks priority 2 with the middle color on a PriorityBinder. Any other
 * value targets an EventDateDialog: for VIP users it calls setDateVisibility(false), and for
 * others it shows the VIP dialog (kind 6) and changes nothing.
 */
package app.dialog;

import android.view.View;

import app.user.UserManager;

import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;

public final class SelectOptionListener implements View.OnClickListener {
    private final DialogBinder target;
    private final int option;

    public SelectOptionListener(DialogBinder target, int option) {
        this.option = option;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0:
                ((PriorityBinder) target).pickPriority(2, R.color.priority_middle);
                break;
            default:
                EventDateDialog targetDialog = (EventDateDialog) target;
                if (!UserManager.isVip()) {
                    DialogHelper.showVipDialog(6, MainActivity.instance);
                } else {
                    targetDialog.setDateVisibility(false);
                }
                break;
        }
    }
}
