/*
 * Fills a membership hint dialog whose title, description and over-count alert text are all picked
 * from type, and adjusts the buttons for whether a user is logged in. The dialog is registered in
 * DialogHelper.dialogs. The close icon dismisses it, the main button hands off to
 * VipDetailClickListener with the same type, and the login button to LoginRegisterClickListener
 * type 0.
 */
package app.dialog;

import android.app.Dialog;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drasatro.zhiliao.R;

import app.user.UserManager;
import me.yokeyword.fragmentation.SupportActivity;

public final class VipHintDialog extends DialogBinder {
    public final int type;
    public final SupportActivity activity;

    @Override
    public final void bind(DialogViewHolder holder, Dialog dialog) {
        DialogHelper.dialogs.add(dialog);
        int title;
        int desc;
        int alert;
        int type2 = this.type;
        // Types 2 to 7 each have their own title; any other value, such as 1 or 8, falls back to
        // the picture title.
        switch (type2) {
            case 2:
                title = R.string.vip_hint_more_remind;
                break;
            case 3:
                title = R.string.vip_hint_more_detailed_list;
                break;
            case 4:
                title = R.string.vip_hint_more_event;
                break;
            case 5:
                title = R.string.vip_hint_more_child_event;
                break;
            case 6:
                title = R.string.vip_hint_during;
                break;
            case 7:
                title = R.string.vip_hint_theme;
                break;
            default:
                title = R.string.vip_hint_more_picture;
                break;
        }
        ((TextView) holder.findView(R.id.tv_title)).setText(title);
        int type3 = this.type;
        // Descriptions follow the same type mapping as the titles, with the same picture default.
        switch (type3) {
            case 2:
                desc = R.string.vip_hint_more_remind_result;
                break;
            case 3:
                desc = R.string.vip_hint_more_detailed_list_result;
                break;
            case 4:
                desc = R.string.vip_hint_more_event_result;
                break;
            case 5:
                desc = R.string.vip_hint_more_child_event_result;
                break;
            case 6:
                desc = R.string.vip_hint_during_result;
                break;
            case 7:
                desc = R.string.vip_hint_theme_result;
                break;
            default:
                desc = R.string.vip_hint_more_picture_result;
                break;
        }
        ((TextView) holder.findView(R.id.tv_desc)).setText(desc);
        int type4 = this.type;
        // The alert text uses only three strings: the event text for type 4, the child-event text
        // for type 5, and the detailed-list text for every other type.
        if (type4 != 4) {
            switch (type4) {
                case 5:
                    alert = R.string.vip_hint_alert_child_event_over_count;
                    break;
                default:
                    alert = R.string.vip_hint_alert_detailed_list_over_count;
                    break;
            }
        } else {
            alert = R.string.vip_hint_alert_event_over_count;
        }
        ((TextView) holder.findView(R.id.tv_alert)).setText(alert);
        int type5 = this.type;
        // The alert group is shown only for types 3, 4 and 5, so for other types the alert text
        // set above stays hidden.
        holder.setVisible(R.id.group_alert, type5 == 3 || type5 == 4 || type5 == 5);
        // Logged-out users see the login button, and the main button gets the bordered style with
        // base_color text. Logged-in users get the filled style with white text.
        holder.setVisible(R.id.tv_login, !UserManager.getInstance().isLoggedIn());
        int color = ContextCompat.getColor(this.activity, UserManager.getInstance().isLoggedIn() ? R.color.white : R.color.base_color);
        ((TextView) holder.findView(R.id.tv_understand)).setTextColor(color);
        holder.findView(R.id.tv_understand).setBackgroundResource(UserManager.getInstance().isLoggedIn() ? R.drawable.shape_round_default : R.drawable.shape_border_round_default);
        holder.setOnClickListener(R.id.iv_close, new DismissOnClickListener2(dialog, 0));
        // The same type is passed on, so VipDetailClickListener picks its title and code from the
        // value that chose this dialog's texts.
        holder.setOnClickListener(R.id.tv_understand, new VipDetailClickListener(this.type, dialog, this.activity));
        holder.setOnClickListener(R.id.tv_login, new LoginRegisterClickListener(0, dialog, this.activity));
    }

    public VipHintDialog(int i, SupportActivity supportActivity) {
        this.type = i;
        this.activity = supportActivity;
    }
}
