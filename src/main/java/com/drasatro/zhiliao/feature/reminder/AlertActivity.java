/*
 * Shows a full-screen reminder for the Event passed in the intent extra "event". onCreate
 * registers with EventBus, sets window flags so the screen wakes and the window appears over the
 * lock screen, then calls populateEvent. populateEvent starts a background task, vibrates, and
 * fills the title, time, remark, list and priority views. A ReminderEvent on the bus runs
 * populateEvent again on the main thread. The container and confirm clicks open MainActivity and
 * post a StartEvent carrying an edit fragment; confirm first passes the event to
 * EventHelper.finishEventWithDefaults. onDestroy unregisters from the bus and releases mediaPlayer
 * if one is held.
 */
package com.drasatro.zhiliao.feature.reminder;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.MainActivity;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.event.EventEditFragment;

import app.util.Labels;
import app.reminder.EventHelper;
import app.ui.base.BaseActivity;
import app.util.DateUtils;
import app.util.DrawableTint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Date;

import app.login.EmailLoginCallback;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

import rx.schedulers.Schedulers;

import app.event.StartEvent;
import app.event.ReminderEvent;

/**
 * 提醒窗口
 */

public class AlertActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.tv_remind_date)
    public TextView mTvTime;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.view_priority)
    public View mViewPriority;
    @BindView(R.id.iv_detailed_list_color)
    public ImageView mIvDetailedListColor;
    @BindView(R.id.tv_detailed_list)
    public TextView mTvDetailedList;
    @BindView(R.id.tv_remark)
    public TextView mTvRemark;

    public Event event;
    public MediaPlayer mediaPlayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before populateEvent can call finish, so the unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_reminder);

        // Binding must precede populateEvent, which writes to every bound view.
        ButterKnife.bind(this);

        // These flags let the alert turn the screen on, stay lit and show above the keyguard when
        // the device is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        populateEvent();
    }

    /**
     * 填充日程数据
     */
    public final void populateEvent() {
        // A missing extra ends the activity; the return is needed because finish does not stop
        // this method, and the code below reads event.
        event = (Event) getIntent().getSerializableExtra("event");
        if (event == null) {
            finish();
            return;
        }
        // 在后台线程执行任务
        EmailLoginCallback callable = new EmailLoginCallback(8, this);
        // Runs the callable once on the IO scheduler; its result is not observed.
        Observable.fromCallable(callable).subscribeOn(Schedulers.io()).subscribe();

        try {
            // Vibrates for 1000 ms; any exception is only printed, so the views are still filled.
            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTvTitle.setText(event.getEventTitle());

        String now = DateUtils.now();
        String date = event.getTargetDateStart();
        StringBuilder sb = new StringBuilder();
        String hm;
        // On the same day, characters 8 to 9 of the date string are taken as the hour: "09" or
        // "12" give the morning label, "15" keeps the afternoon label. A date shorter than 10
        // characters also keeps the afternoon label.
        if (DateUtils.isSameDay(now, date)) {
            hm = "今天下午， ";

            if (!TextUtils.isEmpty(date) && date.length() >= 10) {
                String hour = date.substring(8, 10);
                // A plain string comparison, which orders two-digit hours correctly:
                // "09".compareTo("12") is negative.
                boolean am = hour.compareTo("12") <= 0;// 12点及以前为上午
                if (am) {
                    hm = "今天上午， ";
                }
            }
            sb.append(hm);
        } else {
            String nowYear = now;
            String eventDate = event.getTargetDateStart();
            boolean sameYear = true;
            // The year is the first four characters; an empty or shorter string on either side
            // counts as a different year.
            if (TextUtils.isEmpty(nowYear) || TextUtils.isEmpty(eventDate)
                    || !(nowYear.length() >= 4 && eventDate.length() >= 4)) {
                sameYear = false;
            } else if (!nowYear.substring(0, 4).equalsIgnoreCase(eventDate.substring(0, 4))) {
                sameYear = false;
            }
            if (sameYear) {
                String dateStr = "";
                if (!TextUtils.isEmpty(date)) {
                    try {
                        // A parse failure or a null result leaves dateStr empty, so only the two
                        // spaces and the time are shown.
                        Date r = DateUtils.dateTimeFormat.parse(date);
                        if (r != null) {
                            dateStr = DateUtils.monthDayFormat.format(r);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Same year: month and day only; another year uses slashDateFormat below.
                sb.append(dateStr).append("  ");
            } else {
                String dateStr = "";
                if (!TextUtils.isEmpty(date)) {
                    try {
                        Date r = DateUtils.dateTimeFormat.parse(date);
                        if (r != null) {
                            dateStr = DateUtils.slashDateFormat.format(r);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sb.append(dateStr).append("  ");
            }
        }
        // The hour and minute are appended in every branch, after the day label or the date.
        sb.append(DateUtils.toHourMinute(date));
        mTvTime.setText(sb.toString());
        if (TextUtils.isEmpty(event.getRemark())) {
            mTvRemark.setVisibility(View.GONE);
        } else {
            mTvRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(event.getRemark());
        }

        DetailedList detailedList = event.getDetailedList();
        // An event without a list is shown in grey under the collection label.
        if (detailedList == null) {
            DrawableTint.tint(mIvDetailedListColor.getDrawable(), Color.parseColor("#B6B6B6"));
            mTvDetailedList.setText(getString(R.string.menu_collection));
        } else {
            DrawableTint.tint(mIvDetailedListColor.getDrawable(), Color.parseColor(detailedList.getUIColorHex()));
            mTvDetailedList.setText(detailedList.getName());
        }

        // The priority strip's background is tinted with the colour Labels gives for the event's
        // level.
        DrawableTint.tint(mViewPriority.getBackground(), Labels.priorityColor(event.getPriorityLevel()));
    }


    /**
     * rl_root and tv_cancel only close the alert; cl_container and tv_confirm also open
     * MainActivity with an edit screen for the event. Any other id returns without calling finish.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.rl_root, R.id.cl_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_container:
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(new StartEvent(EventEditFragment.newInstance(event)));
                break;
            case R.id.rl_root:
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                // The event is finished first, and the edit fragment is then built from that same
                // object.
                EventHelper.finishEventWithDefaults(event);
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(new StartEvent(EventEditFragment.newInstance(event)));
                break;
            default:
                return;
        }
        // Reached for all four bound ids, so every handled click closes the alert.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Delivered on the main thread because populateEvent updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReminderEvent reminderEvent) {
        populateEvent();
    }
}
