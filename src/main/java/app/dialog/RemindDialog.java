/*
 * Binds the daily reminder list. It loads the current user's type-1 reminders, selects the enabled
 * ones, and wires a "none" header, an add-time footer, and per-row delete and on/off actions. A
 * selected header means no reminder is selected, and it is kept in step as rows change. A non-VIP
 * user with one selected reminder gets the VIP dialog instead of adding or enabling another.
 * Changes are written through RemindRepository or the reminder DAO as each one happens.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.RemindDao;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import app.reminder.RemindRepository;
import app.util.DateUtils;
import app.log.Logger;
import app.user.UserManager;

import java.util.Calendar;
import java.util.List;

public class RemindDialog extends DialogBinder {

  private final Context context;

  private final OnDismissListener callback;

  public RemindDialog(Context context, OnDismissListener callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void bind(DialogViewHolder holder, Dialog dialog) {
    this.holder = holder;
    this.dialog = dialog;
    DialogHelper.dialogs.add(dialog);

    LayoutInflater inflater = LayoutInflater.from(context);
    // The header reuses the checkbox row layout, relabeled as the no-reminder choice.
    View headerView = inflater.inflate(R.layout.item_checkbox_text, null, false);
    TextView tvNo = headerView.findViewById(R.id.tv);
    tvNo.setText("无");
    View footerView =
        LayoutInflater.from(context).inflate(R.layout.item_footer_custom, null, false);

    RecyclerView rvReminder = (RecyclerView) holder.findView(R.id.recyclerView);
    rvReminder.setLayoutManager(new LinearLayoutManager(context));
    ReminderAdapter adapter = new ReminderAdapter(0);
    adapter.addHeaderView(headerView);
    adapter.addFooterView(footerView);

    holder.tintBackIcon();
    holder.setOnClickListener(R.id.iv_back, new DialogClickListener2(1, callback, dialog));

    // Only reminders of type 1 that pass the repository's user filter are listed, and status 1
    // marks one as enabled.
    List<Remind> reminders = RemindRepository.filterByUser(App.getRemindDao().queryBuilder())
                                             .where(RemindDao.Properties.Type.eq(1))
                                             .list();

    Logger.log("s", String.format("%s%s", "remind:", reminders.size()));
    // The header starts selected only when no loaded reminder has status 1.
    boolean hasRemind = false;
    for (Remind remind : reminders) {
      if (remind.getStatus() == 1) {
        hasRemind = true;
      }
    }

    if (!hasRemind) {
      tvNo.setSelected(true);
    } else {
      // Each reminder is added to the adapter data if absent, and enabled ones are toggled into
      // the selection. For example, statuses [1, 0, 1] select the first and third.
      for (int i = 0; i < reminders.size(); i++) {
        Remind remind = reminders.get(i);
        if (!adapter.getData().contains(remind)) {
          adapter.getData().add(remind);
        }
        if (remind.getStatus() == 1) {
          adapter.toggleSelection(remind);
        }
      }
    }
    adapter.setNewData(reminders);
    headerView.setOnClickListener(new ClearAllClickListener(adapter, tvNo));

    footerView.setOnClickListener(v -> {
      // With one selected reminder, a non-VIP user gets the VIP dialog, and the time picker is not
      // opened.
      if (!UserManager.isVip() && ((List) adapter.selectedReminders).size() >= 1) {
        DialogHelper.showVipDialog(2, MainActivity.instance);
        return;
      }

      DialogHelper.SelectDateCallback selectDateCallback = new DialogHelper.SelectDateCallback() {
        @Override
        public void onDateSelected(Object hour, Object minute) {
          // Saves the added time as an enabled daily reminder of the current user, unless that
          // time is already listed.
          Calendar calendar = Calendar.getInstance();
          // Only the hour and minute are set. The date and seconds keep the current moment's
          // values before formatting.
          calendar.set(Calendar.HOUR_OF_DAY, (Integer) hour);
          calendar.set(Calendar.MINUTE, (Integer) minute);
          Remind remind = new Remind();
          remind.setType(1);
          remind.setStatus(1);
          remind.setUserGuid(UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGuid() : "");
          remind.setRemindTime(DateUtils.formatCompact(calendar.getTimeInMillis()));
          if (adapter.getData().contains(remind)) {
            return;
          }
          // The reminder is inserted straight through the DAO, then the header is deselected and
          // the new row is added as selected.
          App.getRemindDao().insert(remind);
          tvNo.setSelected(false);
          adapter.getData().add(remind);
          adapter.toggleSelection(remind);
        }

        @Override
        public void onCancel() {
        }
      };

      // The picker opens in a non-cancelable dialog whose content TimePickerDialog binds, and the
      // chosen time comes back through selectDateCallback.
      CustomDialog timeDialog = new CustomDialog(context);
      timeDialog.layoutId = R.layout.dialog_time;
      timeDialog.dimAmount = 0.2F;
      timeDialog.margin = 40;
      timeDialog.cancelable = false;
      timeDialog.convertListener = new TimePickerDialog(selectDateCallback);
      timeDialog.show();
    });

    rvReminder.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Remind entity = (Remind) adapter.getItem(position);
        if (view.getId() == R.id.iv_delete) {
          // 删除
          ((List) adapter.selectedReminders).remove(entity);
          adapter.getData().remove(entity);
          adapter.notifyDataSetChanged();
          App.getRemindDao().delete(entity);

          if (((List) adapter.selectedReminders).size() == 0) {
            tvNo.setSelected(true);
          }
          return;
        }
        // 开关
        if (entity.getStatus() == 0) {
          // Turning a row on follows the same one-reminder rule for non-VIP users as adding. When
          // allowed, the row gets status 1, an analytics event records its hour and minute, and
          // the row is selected.
          tvNo.setSelected(false);
          if (!UserManager.isVip() && ((List) adapter.selectedReminders).size() >= 1) {
            DialogHelper.showVipDialog(2, MainActivity.instance);
            return;
          }

          entity.setStatus(1);
          MobclickAgent.onEvent(context, "today_remind_time_count", DateUtils.toHourMinute(entity.getRemindTime()));

          adapter.toggleSelection(entity);
        } else {
          // Turning a row off deselects it and selects the header once the selection is empty.
          entity.setStatus(0);
          adapter.toggleSelection(entity);

          if (((List) adapter.selectedReminders).size() == 0) {
            tvNo.setSelected(true);
          }
        }

        // Both the on path and the off path save the new status here. The blocked path has already
        // returned.
        RemindRepository.updateRemind(entity);
      }
    });
  }
}
