/*
 * Click listener for the hint dialog's main button. It calls DialogHelper.dismissAll, opens
 * VIPFragment with a code and title chosen from type, and dismisses its own dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.drasatro.zhiliao.feature.vip.VIPFragment;

import me.yokeyword.fragmentation.SupportActivity;

public final class VipDetailClickListener implements View.OnClickListener {
    public final SupportActivity activity;
    public final int type;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        String title;
        int flag;
        int flag2;
        DialogHelper.dismissAll();
        switch (type) {
            case 2:
                title = "提醒";
                break;
            case 3:
                title = "清单";
                break;
            case 4:
                title = "事件";
                break;
            case 5:
                title = "子事件";
                break;
            case 6:
                title = "时段";
                break;
            case 7:
                title = "主题";
                break;
            default:
                title = "照片";
                break;
        }
        // The code is chosen in two passes. Types 4 to 7 give 9, 10, 6 and 5, and other types give
        // 4; then types 2 and 3 override that with 7 and 8.
        switch (type) {
            case 4:
                flag = 9;
                break;
            case 5:
                flag = 10;
                break;
            case 6:
                flag = 6;
                break;
            case 7:
                flag = 5;
                break;
            default:
                flag = 4;
                break;
        }
        switch (type) {
            case 2:
                flag2 = 7;
                break;
            case 3:
                flag2 = 8;
                break;
            default:
                flag2 = flag;
                break;
        }
        // For example, type 5 gives title "子事件" and code 10, while an unknown type such as 1 gives
        // the default title and code 4.
        activity.start(VIPFragment.newInstance(flag2, title));
        dialog.dismiss();
    }

    public VipDetailClickListener(int i, Dialog dialog, SupportActivity supportActivity) {
        this.activity = supportActivity;
        this.type = i;
        this.dialog = dialog;
    }
}
