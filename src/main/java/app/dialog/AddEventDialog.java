/*
 * Builds the add-event dialog. It fills one Event as the user picks a target date, a priority and
 * a list. On save it stamps the event with timestamps, an id and owner data, stores it, refreshes
 * widgets, posts a CrudEvent and schedules a sync. bind must run before any handler fires, because
 * showDetailedList and updateCalendarIcon read the holder field that bind assigns. One second
 * after a save, a stored install time and an insert counter decide whether to offer the rating
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.umeng.analytics.MobclickAgent;

import app.util.DateUtils;
import app.util.DrawableTint;
import app.util.KeyValueStore;
import app.util.LineBreakWatcher;
import app.util.MainHandlerHolder;
import app.cashier.ToastUtils;
import app.reminder.EventHelper;
import config.AppConfig;
import app.event.CrudEvent;
import app.user.UserManager;
import app.widget.provider.WidgetUpdater;

public class AddEventDialog extends DialogBinder {

  private final Context context;

  private final String title;

  private final DetailedList detailedList;

  /**
   * Starts empty for each dialog instance. The date dialog callbacks replace it with the Event
   * they return, so the save handler reads whichever object is current.
   */
  private Event event = new Event();

  /**
   * The activity is kept as the context for toasts, sub-dialogs and the package lookup done after
   * saving.
   */
  public AddEventDialog(FragmentActivity activity, DetailedList detailedList,
      String title) {
    this.title = title;
    this.detailedList = detailedList;
    this.context = activity;
  }

  @Override
  public void bind(DialogViewHolder holder, Dialog dialog) {
    // These are stored on the base-class fields first, because showDetailedList and
    // updateCalendarIcon cast and read this.holder.
    this.holder = holder;
    this.dialog = dialog;
    // Added to DialogHelper's shared dialog list, as each dialog binder in this package does when
    // bound.
    DialogHelper.dialogs.add(dialog);

    holder.showKeyboard(R.id.et_event);
    EditText etEvent = (EditText) holder.findView(R.id.et_event);
    EditText etRemark = (EditText) holder.findView(R.id.et_remark);

    // The title string becomes the initial target start date, so the calendar icon starts selected
    // whenever it is non-empty.
    event.setTargetDateStart(title);
    showDetailedList(detailedList);
    updateCalendarIcon(event);
    // When a line break is removed from the event text, the remark field gets its cursor moved to
    // the end and the keyboard is hidden.
    etEvent.addTextChangedListener(new LineBreakWatcher(etEvent, new FocusSelectCallback(etRemark)));

    // 点击日历图标，选择日期
    holder.setOnClickListener(R.id.iv_calendar, v -> {
      DialogHelper.showSelectDateDialog(context, event, new DialogHelper.EventCallback() {
        @Override
        public void onEventUpdated(Event event) {
          // Both update and delete adopt the returned event and re-check the icon, so the icon
          // tracks whether that event still has a target start date.
          AddEventDialog.this.event = event;
          updateCalendarIcon(event);
        }

        @Override
        public void onEventDeleted(Event event) {
          AddEventDialog.this.event = event;
          updateCalendarIcon(event);
        }

        @Override
        public void onAction() {
          holder.showKeyboard(R.id.et_event);
        }
      });
    });

    holder.setOnClickListener(R.id.btn_save, view -> { // 点击保存按钮
      String content = holder.getText(R.id.et_event);

      // Empty content only shows a hint. The dialog stays open and nothing is saved.
      if (TextUtils.isEmpty(content)) {
        ToastUtils.show(context, R.string.hint_input_content);
      } else {
        // 设置创建时间、更新时间
        String date = DateUtils.now();
        // Both dates get the same now value, so a new event starts with its create date equal to
        // its update date.
        event.setCreateDate(date);
        event.setUpdateDate(date);
        // 生成唯一Id
        event.setLocalId(AppConfig.generateId());
        // The origin id is set equal to the freshly generated local id.
        event.setOriginId(event.getLocalId());
        // 内容
        event.setEventTitle(content);
        // 备注
        String remark = holder.getText(R.id.et_remark);
        event.setRemark(remark);
        // 保存事件
        CrudEvent crudEvent = new CrudEvent();
        // A logged-in user gives the event their guid and data status 2. Otherwise it gets status
        // 1 and an empty guid. Each case records its own analytics event.
        if (UserManager.getInstance().isLoggedIn()) {
          MobclickAgent.onEvent(App.appContext, "add_event_login_count");
          event.setUserGuid(UserManager.getInstance().getUser().getGuid());
          event.setDataStatus(2);
        } else {
          MobclickAgent.onEvent(App.appContext, "add_event_notlogin_count");
          event.setDataStatus(1);
          event.setUserGuid("");
        }
        // Saving comes first, so the widget refresh and the bus post that follow happen after the
        // event is stored.
        EventHelper.saveEvent(event);
        WidgetUpdater.refreshAll();

        // The CrudEvent is posted exactly as constructed; no fields are set on it in this method.
        org.greenrobot.eventbus.EventBus.getDefault().post(crudEvent);
        // 同步数据
        Handler mainHandler = MainHandlerHolder.mainHandler;
        // The sync starts 300 ms later on the main handler, after the dismiss below has run.
        mainHandler.postDelayed(new SyncRunnable(), 300);

        dialog.dismiss();

        // 检查应用更新时间
        mainHandler.postDelayed(() -> {
          try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.drasatro.zhiliao", PackageManager.GET_ACTIVITIES);
            long time = info.lastUpdateTime;
            // On the first check, the stored time defaults to the current install time, so the
            // equality test passes. insertCount is the stored count plus one, which gives 1 the
            // first time.
            long lastUpdateTime = (long) KeyValueStore.getValue("last_update_time", time);
            int insertCount = (int) KeyValueStore.getValue("first_install_event_insert_count", 0) + 1;
            // For the same install, the rating dialog shows on the 1st and 5th saves, and only the
            // 1st uses the first-insert variant. For example, a stored count of 4 gives 5 and
            // shows it with false. After an app update the times differ, so the dialog shows at
            // once with false.
            if (time == lastUpdateTime) {
              if (insertCount == 1 || insertCount == 5) {
                DialogHelper.showGoodAppraiseDialog(context, insertCount == 1);
              }
            } else {
              DialogHelper.showGoodAppraiseDialog(context, false);
            }

            // 添加时统计
            KeyValueStore.putValue("last_update_time", time);
            // Both values are written back on every save, so the next save compares against this
            // install time and counts on from here.
            KeyValueStore.putValue("first_install_event_insert_count", insertCount);
          } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, neither stored value is updated.
            e.printStackTrace();
          }
        }, 1000L);
      }
    });

    holder.setOnClickListener(R.id.iv_priority, v -> { // 点击优先级按钮
      DialogHelper.showPriorityDialog(context, event.getPriorityLevel(), new DialogHelper.PriorityCallback() {
        @Override
        public void onPriorityPicked(int priorityLevel, int colorRes) {
          // The chosen level is stored on the event, and the priority icon is tinted with the
          // color resource that the picker returns.
          event.setPriorityLevel(priorityLevel);
          DrawableTint.tint(((ImageView) holder.findView(R.id.iv_priority)).getDrawable(), ContextCompat.getColor(holder.context, colorRes));
        }

        @Override
        public void onAction() {
          holder.showKeyboard(R.id.et_event);
        }
      });
    });

    holder.setOnClickListener(R.id.ll_detailed_list, view -> {
      // 选择清单
      DialogHelper.showPureListDialog(context,
          new DialogHelper.ListPickListener() {
            @Override
            public void onListPicked(DetailedList detailedList) {
              // The picked list goes through showDetailedList, which updates both the event's list
              // id and the row display.
              showDetailedList(detailedList);
            }

            @Override
            public void onAction() {
              holder.showKeyboard(R.id.et_event);
            }
          },
          event.getDetailedListId(),
          false);
    });
  }

  /**
   * A null list clears the event's list id and shows the collection icon and label. Otherwise it
   * stores the list's uuid, tints the menu icon with the list's hex color and shows its name.
   * Color.parseColor throws on a hex string it cannot parse.
   */
  private void showDetailedList(DetailedList detailedList) {
    DialogViewHolder holder = (DialogViewHolder) this.holder;
    if (detailedList == null) {
      event.setDetailedListId(null);
      ((ImageView) holder.findView(R.id.iv_detailed_list)).setImageResource(R.mipmap.ic_collection);
      ((TextView) holder.findView(R.id.tv_detailed_list)).setText(R.string.menu_collection);
    } else {
      event.setDetailedListId(detailedList.getUuid());
      ((ImageView) holder.findView(R.id.iv_detailed_list)).setImageResource(R.mipmap.ic_main_menu);
      String hex = detailedList.getUIColorHex();
      DrawableTint.tint(((ImageView) holder.findView(R.id.iv_detailed_list)).getDrawable(),
          Color.parseColor(hex));
      holder.setText(R.id.tv_detailed_list, detailedList.getName());
    }
  }

  /**
   * The calendar icon is selected exactly when the event has a non-empty target start date.
   */
  private void updateCalendarIcon(Event event) {
    ((DialogViewHolder) holder).setSelected(R.id.iv_calendar, !TextUtils.isEmpty(event.getTargetDateStart()));
  }
}
