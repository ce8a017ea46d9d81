/*
 * Builds the reminder dialog for one Event: five preset reminders plus any saved ones, a header
 * row for a custom reminder and a footer row for none. adapter.selected is a LinkedList of
 * EventRemind that RemindItemClick, RemindClearClick and the custom picker edit in place, each
 * keeping the none row's selected state in line. The back icon saves the selection as JSON into
 * the owning dialog's editing event. Without VIP, adding is refused once one reminder is selected.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;
import app.user.UserManager;
import com.google.gson.Gson;
import app.reminder.EventReminders;
import app.util.DateUtils;

import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.EventRemind;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 提醒
 */
public final class RemindBinder extends DialogBinder {
    private final Context context;
    private final DialogHelper.RemindPickerCallback callback;

    private final Event event;

    public RemindBinder(Context context, Event event, RemindCallback callback) {
        this.context = context;
        this.event = event;
        this.callback = callback;

    }

    @Override
    public final void bind(DialogViewHolder holder, final Dialog dialog) {
        DialogHelper.dialogs.add(dialog);
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final SelectableListAdapter adapter = new SelectableListAdapter(1);
        View item_custom = LayoutInflater.from(context).inflate(R.layout.item_footer_custom, null, false);
        adapter.addHeaderView(item_custom);

        View view = LayoutInflater.from(context).inflate(R.layout.item_checkbox_text, null, false);
        final TextView tv_none = (TextView) view.findViewById(R.id.tv);
        tv_none.setText("无");
        adapter.addFooterView(view);

        holder.setText(R.id.tv_title, "提醒");
        holder.tintBackIcon();

        // The first number is the remind type. The wheel picker's callback maps minutes, hours and
        // days to 64, 32 and 16, so these presets are 0, 10 and 30 minutes, 1 hour and 1 day.
        ArrayList<EventRemind> data = new ArrayList<EventRemind>();
        data.add(new EventRemind(64, 0));
        data.add(new EventRemind(64, 10));
        data.add(new EventRemind(64, 30));
        data.add(new EventRemind(32, 1));
        data.add(new EventRemind(16, 1));
        adapter.setNewData(data);
        recyclerView.setAdapter(adapter);

        String remindDate = event.getRemindDate();
        if (TextUtils.isEmpty(remindDate)) {
            tv_none.setSelected(true);
        } else {
            // Saved reminders that equal no preset, by EventRemind.equals as contains uses it, get
            // their own row so each selected reminder can be shown.
            LinkedList<EventRemind> remind = EventReminders.parseEventReminds(remindDate);
            for (int i = 0; i < remind.size(); i++) {
                EventRemind eventRemind = remind.get(i);
                if (!data.contains(eventRemind)) {
                    adapter.addData(eventRemind);
                }
            }
            // The parsed list becomes the selection itself. With no saved reminders, the adapter
            // keeps whatever selection it started with.
            adapter.selected = remind;
            adapter.notifyDataSetChanged();
        }
        holder.setOnClickListener(R.id.iv_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json;
                // An empty selection saves null, not an empty array. Otherwise each EventRemind
                // becomes its own JSON string, and the strings are encoded again as one JSON
                // array, so two reminders give an array of two quoted object strings.
                if (((LinkedList) adapter.selected).size() > 0) {
                    List eventReminds = (LinkedList) adapter.selected;
                    ArrayList<String> items = new ArrayList<String>();
                    for (EventRemind eventRemind : (List<EventRemind>) eventReminds) {
                        items.add(new Gson().toJson(eventRemind));
                    }
                    json = new Gson().toJson(items);
                } else {
                    json = null;
                }
                Logger.log("s", "remind json:" + json);
                // callback must be a RemindCallback. The JSON goes straight into
                // the owning dialog's event, which is then refreshed.
                RemindCallback result = (RemindCallback) callback;
                result.owner.owner.editingEvent.setRemindDate(json);
                result.owner.owner.refreshViews();
                dialog.dismiss();
            }
        });

        adapter.setOnItemClickListener(new RemindItemClick(adapter, tv_none));
        view.setOnClickListener(new RemindClearClick(adapter, tv_none));

        item_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isVip() && ((LinkedList) adapter.selected).size() >= 1) {
                    DialogHelper.showVipDialog(2, MainActivity.instance);
                    return;
                }

                // The custom picker's hint counts back from the event's start date, or from now
                // when that is empty.
                String targetDate = TextUtils.isEmpty(event.getTargetDateStart()) ? DateUtils.now() : event.getTargetDateStart();
                // This callback carries the adapter and the none row, so the picked reminder joins
                // this list.
                RemindPickCallback callback1 = new RemindPickCallback(adapter, tv_none);
                CustomDialog customDialog = new CustomDialog(context);
                customDialog.layoutId = R.layout.dialog_custom_remind;
                customDialog.dimAmount = 0.2F;
                customDialog.margin = 40;
                customDialog.cancelable = false;
                customDialog.convertListener = new ReminderPickerBinder(callback1, targetDate);
                customDialog.show();
            }
        });
    }
}
