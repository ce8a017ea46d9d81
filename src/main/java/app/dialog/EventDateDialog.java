/*
 * Edits an event's start, end, repeat and reminders on a clone and reports the result through
 * EventCallback. bind stores the holder and dialog, and refreshViews then redraws everything from
 * editingEvent. The date wheel, the nested start and end pickers, and the repeat and remind
 * dialogs all write into editingEvent. OK compares the clone with originalEvent and calls
 * onEventUpdated only when something changed, regenerating originId and the end-of-month value
 * where needed. Clean clears every date field and reports at once.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.EventRemind;
import com.drasatro.zhiliao.data.model.Repeat;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.widget.DateTimeRecyclerView;

import java.util.Calendar;
import java.util.LinkedList;

import app.cashier.ToastUtils;
import config.AppConfig;
import com.google.gson.Gson;
import app.log.Logger;
import app.reminder.EventReminders;
import app.reminder.EventReminders;
import app.util.DateUtils;

/**
 * 编辑事件具体信息
 */
public final class EventDateDialog extends DialogBinder {
    /**
     * The event as passed in. It is never written here and serves only for the comparison on OK.
     */
    public final Event originalEvent;
    /**
     * Working copy from pureClone. Every control edits this object, and RemindClickListener reads
     * it through this field.
     */
    public Event editingEvent;
    public final Context context;
    public final DialogHelper.EventCallback callback;

    public EventDateDialog(Context context, Event event, DialogHelper.EventCallback callback) {
        this.originalEvent = event;
        this.context = context;
        this.callback = callback;
        editingEvent = event.pureClone();
    }

    /**
     * Redraws every field from editingEvent. An empty start is first set to now, so an undated
     * event shows the current time and OK then sees the start as changed. An existing end date
     * selects time-frame mode, which shows the duration row and hides the wheel; with no end date
     * the single-date wheel is shown.
     */
    public void refreshViews() {
        if (TextUtils.isEmpty(editingEvent.getTargetDateStart())) {
            editingEvent.setTargetDateStart(DateUtils.now());
        }
        DialogViewHolder holder = (DialogViewHolder) this.holder;
        Event event = editingEvent;
        // 自定义重复显示规则描述，否则显示重复类型名称
        Repeat repeat;
        String repeatName;
        // A custom repeat (type 6) shows its rule text. If the JSON is null or parses to null, the
        // preset name for the type is shown instead.
        if (event.getRepeatType() == 6 && (repeat = (Repeat) new Gson().fromJson(event.getRepeatJson(), Repeat.class)) != null) {
            repeatName = repeat.toString();
        } else {
            repeatName = EventReminders.repeatName(event.getRepeatType());
        }
        holder.setText(R.id.tv_repeat, repeatName);
        if (!isEndDateEmpty()) {
            holder.setSelected(R.id.tv_time_frame, true);
            holder.setSelected(R.id.tv_date, false);
            holder.setVisible(R.id.ll_duration, true);
            holder.setVisible(R.id.dateRecyclerView, false);
        } else {
            holder.setSelected(R.id.tv_time_frame, false);
            holder.setSelected(R.id.tv_date, true);
            holder.setVisible(R.id.ll_duration, false);
            holder.setVisible(R.id.dateRecyclerView, true);
        }
        // INVISIBLE rather than GONE keeps the row's layout space when there is no end date.
        holder.findView(R.id.tv_end_date).setVisibility(!isEndDateEmpty() ? View.VISIBLE : View.INVISIBLE);
        if (TextUtils.isEmpty(editingEvent.getRemindDate())) {
            holder.setText(R.id.tv_remind, "无");
        } else {
            Logger.log("j", "remindDate:" + editingEvent.getRemindDate());
            // Reminders are joined with commas and no trailing separator, so three reminders give
            // "a,b,c".
            LinkedList<EventRemind> reminders = EventReminders.parseEventReminds(editingEvent.getRemindDate());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < reminders.size(); i++) {
                EventRemind reminder = reminders.get(i);
                builder.append(reminder.toString());
                if (i != reminders.size() - 1) {
                    builder.append(",");
                }
            }
            holder.setText(R.id.tv_remind, builder.toString());
        }
        holder.setText(R.id.tv_end_date, isEndDateEmpty() ? "" : DateUtils.toChineseDate(editingEvent.getTargetDateEnd()));
        holder.setText(R.id.tv_end_time, isEndDateEmpty() ? "选择结束时间" : DateUtils.toHourMinute(editingEvent.getTargetDateEnd()));
        holder.setText(R.id.tv_start_date, DateUtils.toChineseDate(editingEvent.getTargetDateStart()));
        holder.setText(R.id.tv_start_time, DateUtils.toHourMinute(editingEvent.getTargetDateStart()));
    }

    public boolean isEndDateEmpty() {
        return TextUtils.isEmpty(editingEvent.getTargetDateEnd());
    }

    /**
     * Switches only the visible mode. The end date stays in editingEvent until OK, which clears it
     * when tv_date is selected.
     */
    public void setDateVisibility(boolean show) {
        DialogViewHolder holder = (DialogViewHolder) this.holder;
        holder.setSelected(R.id.tv_date, show);
        holder.setSelected(R.id.tv_time_frame, !show);
        holder.setVisible(R.id.ll_duration, !show);
        holder.setVisible(R.id.dateRecyclerView, show);
    }

    @Override
    public void bind(DialogViewHolder holder, Dialog dialog) {
        // These must be set before refreshViews and the listeners run, because they read
        // this.holder.
        this.holder = holder;
        this.dialog = dialog;
        DialogHelper.dialogs.add(dialog);
        DateTimeRecyclerView dateTime = (DateTimeRecyclerView) holder.findView(R.id.dateRecyclerView);
        dateTime.setScrollPosition(editingEvent.getTargetDateStart());
        // Scrolling the wheel sets a new start and redraws the whole dialog.
        dateTime.setOnPageSelectedListener(new DateTimeRecyclerView.OnPageSelectedListener() {
            @Override
            public void onPageSelected(String dateTime) {
                editingEvent.setTargetDateStart(dateTime);
                refreshViews();
            }
        });
        // The wheel above was scrolled to the start as given, which may still be empty; this first
        // draw fills an empty start with now.
        refreshViews();
        holder.setOnClickListener(R.id.tv_time_frame, v -> setDateVisibility(false));
        holder.setOnClickListener(R.id.tv_date, v -> setDateVisibility(true));
        holder.setOnClickListener(R.id.ll_begin_date_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showDateTimeDialog(context, "开始", editingEvent.getTargetDateStart(), new DialogHelper.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // Rejects a start later than the end. The check only applies when an end
                        // exists, and it compares the date strings lexicographically.
                        if (!TextUtils.isEmpty(editingEvent.getTargetDateEnd()) && editingEvent.getTargetDateEnd().compareTo(date) < 0) {
                            ToastUtils.show(context, "开始时间不能大于结束时间");
                            return;
                        }
                        // Updates the wheel and the start labels directly instead of calling
                        // refreshViews.
                        editingEvent.setTargetDateStart(date);
                        dateTime.setScrollPosition(date);
                        holder.setText(R.id.tv_start_date, DateUtils.toChineseDate(date));
                        holder.setText(R.id.tv_start_time, DateUtils.toHourMinute(date));
                    }
                });
            }
        });
        holder.setOnClickListener(R.id.ll_end_date_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = editingEvent.getTargetDateEnd();
                // The end picker opens at the current end, or at the start when the end is empty
                // or earlier than the start.
                if (TextUtils.isEmpty(date) || date.compareTo(editingEvent.getTargetDateStart()) < 0) {
                    date = editingEvent.getTargetDateStart();
                }
                DialogHelper.showDateTimeDialog(context, "结束", date, new DialogHelper.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // An end equal to the start is accepted; only an earlier end is rejected.
                        // refreshViews then switches to time-frame mode because an end is now set.
                        if (editingEvent.getTargetDateStart().compareTo(date) > 0) {
                            ToastUtils.show(context, "结束时间不能小于开始时间");
                            return;
                        }

                        editingEvent.setTargetDateEnd(date);
                        refreshViews();
                    }
                });
            }
        });
        holder.setOnClickListener(R.id.ll_repeat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("s", "repeatJson:" + editingEvent.getRepeatJson());
                DialogHelper.RepeatPickListener listener = new DialogHelper.RepeatPickListener() {
                    public void onRepeatPicked(int repeatType, String repeatJson, String repeatName) {
                        Logger.log("s", "confirm repeatJson:" + repeatJson);
                        editingEvent.setRepeatType(repeatType);
                        editingEvent.setRepeatJson(repeatJson);
                        holder.setText(R.id.tv_repeat, repeatName);
                    }
                };
                CustomDialog repeatDialog = new CustomDialog(context);
                repeatDialog.layoutId = R.layout.dialog_recyclerview;
                repeatDialog.dimAmount = 0.2f;
                repeatDialog.margin = 40;
                repeatDialog.cancelable = false;
                // RepeatBinder gets the current values. Its listener writes back only to
                // editingEvent and the repeat label.
                repeatDialog.convertListener = new RepeatBinder(context, editingEvent.getRepeatType(), editingEvent.getRepeatJson(), listener);
                repeatDialog.show();
            }
        });
        // RemindClickListener opens the reminder picker for this dialog's editingEvent.
        holder.setOnClickListener(R.id.ll_remind, new RemindClickListener(this));
        holder.setOnClickListener(R.id.tv_cancel, new DialogActionListener(dialog, 0));
        holder.setOnClickListener(R.id.tv_clean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clean reports immediately. It skips the change check and does not create a new
                // originId, then closes the dialog.
                editingEvent.setTargetDateStart(null);
                editingEvent.setTargetDateEnd(null);
                editingEvent.setRemindDate(null);
                editingEvent.setRepeatType(0);
                editingEvent.setRepeatJson(null);
                callback.onEventUpdated(editingEvent);
                dialog.dismiss();
            }
        });
        holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean modified = false;
                // Single-date mode drops any end date before the comparison, so leaving time-frame
                // mode while the original had an end counts as a change.
                if (holder.findView(R.id.tv_date).isSelected()) {
                    editingEvent.setTargetDateEnd(null);
                }
                if (!AppConfig.equalsSafe(editingEvent.getTargetDateStart(), originalEvent.getTargetDateStart())
                        || !AppConfig.equalsSafe(editingEvent.getTargetDateEnd(), originalEvent.getTargetDateEnd())
                        || originalEvent.getRepeatType() != editingEvent.getRepeatType()
                        || !AppConfig.equalsSafe(editingEvent.getRepeatJson(), originalEvent.getRepeatJson())
                        || !AppConfig.equalsSafe(editingEvent.getRemindDate(), originalEvent.getRemindDate())) {
                    modified = true;
                    // 日期变化或由不重复改为重复时，生成新的 originId
                    if (!AppConfig.equalsSafe(editingEvent.getTargetDateStart(), originalEvent.getTargetDateStart())
                            || !AppConfig.equalsSafe(editingEvent.getTargetDateEnd(), originalEvent.getTargetDateEnd())
                            || originalEvent.getRepeatType() == 0 && editingEvent.getRepeatType() != 0) {
                        editingEvent.setOriginId(AppConfig.generateId());
                    }
                }
                if (modified) {
                    // The end-of-month value is reset on every change. It is then set to the start
                    // day only for days 29 to 31 with repeat type 3, or with a custom rule whose
                    // type is 3. For example, a start on the 31st with type 3 stores "31", while a
                    // start on the 28th stores "".
                    editingEvent.setEndOfMonth("");
                    if (!TextUtils.isEmpty(editingEvent.getTargetDateStart())) {
                        Calendar calendar = DateUtils.parseCalendar(editingEvent.getTargetDateStart());
                        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        // 29-31 号按月重复时记录月末日期
                        if (dayOfMonth > 28) {
                            if (editingEvent.getRepeatType() == 3 && dayOfMonth > 28) {
                                editingEvent.setEndOfMonth(String.valueOf(dayOfMonth));
                            } else if (editingEvent.getRepeatType() == 6) {
                                Repeat repeat = (Repeat) new Gson().fromJson(editingEvent.getRepeatJson(), Repeat.class);
                                if (repeat != null && repeat.getType() == 3) {
                                    editingEvent.setEndOfMonth(String.valueOf(dayOfMonth));
                                }
                            }
                        }
                    }
                    editingEvent.setUpdateDate(DateUtils.now());
                    callback.onEventUpdated(editingEvent);
                }
                // The dialog closes whether or not anything changed; an unchanged edit produces no
                // callback.
                dialog.dismiss();
            }
        });
    }
}
