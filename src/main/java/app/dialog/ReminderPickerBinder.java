/*
 * Binds the custom reminder picker: two wheels offer an amount from AppConfig.range(1, 1000) and a
 * unit from minutes to years. updateHint shows the moment that lies the chosen amount before
 * initialDate. OK reads the wheels again and passes the values to a ValueSelectCallback, which
 * adds the reminder to the list and dismisses the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

import config.AppConfig;
import app.login.EmailLoginCallback;
import app.util.DateUtils;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 提醒选择器。
 */
public final class ReminderPickerBinder extends DialogBinder {
    private final DialogHelper.CustomRemindListener callback;
    private final String initialDate;

    public ReminderPickerBinder(RemindPickCallback callback, String initialDate) {
        this.callback = callback;
        this.initialDate = initialDate;
    }

    /**
     * Maps the unit name to a Calendar field, counting unknown units as minutes, subtracts
     * selected of that field from initialDate and writes a hint of amount, unit and the resulting
     * date-time. For example, 2 and 小时 with 10:00 give 08:00 that day. bind must have set holder
     * first.
     */
    @SuppressLint("DefaultLocale")
    public final void updateHint(int selected, String unit) {
        Calendar calendar = DateUtils.parseCalendar(initialDate);
        int amount;
        switch (unit) {
            case "分钟":
                amount = Calendar.MINUTE;
                break;
            case "小时":
                amount = Calendar.HOUR_OF_DAY;
                break;
            case "天":
                amount = Calendar.DAY_OF_MONTH;
                break;
            case "周":
                amount = Calendar.WEEK_OF_YEAR;
                break;
            case "月":
                amount = Calendar.MONTH;
                break;
            case "年":
                amount = Calendar.YEAR;
                break;
            default:
                amount = Calendar.MINUTE;
        }
        calendar.add(amount, -selected);
        ((DialogViewHolder) holder).setText(R.id.tv_hint, String.format("提前%d%s  %s", selected, unit,
                DateUtils.chineseDateTimeFormat.format(calendar.getTime())));
    }

    @Override
    public final void bind(DialogViewHolder holder, final Dialog dialog) {
        // holder and dialog are kept in inherited fields so updateHint can reach the hint view
        // later, casting holder back to DialogViewHolder.
        this.holder = holder;
        this.dialog = dialog;
        DialogHelper.dialogs.add(dialog);
        final DoubleRecyclerView picker = (DoubleRecyclerView) holder.findView(R.id.doubleRecyclerView);
        picker.setData(AppConfig.range(1, 1000), Arrays.asList("分钟", "小时", "天", "周", "月", "年"));
        picker.setOnPageSelectedListener(new LoginCallback(2, this));
        picker.getValuesByScrollPosition(new EmailLoginCallback(4, this));
        holder.setOnClickListener(R.id.tv_cancel, new DismissListener(dialog, 1));
        holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK re-reads the current wheel positions instead of caching them, and the
                // ValueSelectCallback gets the picker callback and this dialog.
                picker.getValuesByScrollPosition(new ValueSelectCallback(callback, dialog));
            }
        });

    }
}
