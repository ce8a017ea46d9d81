/*
 * Click listener whose kind picks one of three actions and fixes what target and arg must be:
 * kinds 0 and 1 take a SupportActivity and the Dialog to close, and any other kind takes a
 * SortOrderDialog and a Context.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.feature.vip.VIPFragment;
import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                SupportActivity activity = (SupportActivity) target;
                Dialog dialog = (Dialog) arg;
                activity.start(new LoginFragment());
                dialog.dismiss();
                break;
            case 1:
                activity = (SupportActivity) target;
                dialog = (Dialog) arg;
                // Same steps as kind 0, except the screen pushed is the VIP fragment built from 3
                // and the given label.
                activity.start(VIPFragment.newInstance(3, "新用户"));
                dialog.dismiss();
                break;
            default:
                SortOrderDialog sortDialog = (SortOrderDialog) target;
                Context context = (Context) arg;
                // Logs the choice to Umeng analytics before order 2 is applied; this branch never
                // dismisses the sort dialog.
                MobclickAgent.onEvent(context, "sort_select_count", "字母");
                sortDialog.applyOrder(2);
        }
    }
}
