/*
 * A date-time picker made of three horizontal, snapping wheels: a day offset, an hour from 0 to 23
 * and a minute from 0 to 59, with the hour and minute wheels set to loop. The constructor inflates
 * the layout, builds the three lists, scrolls to the current time and then attaches a single page
 * listener to all three layout managers. setScrollPosition stores a reference time in mDateTime.
 * getDateTimeByScrollPosition rebuilds the picked value by shifting that reference time by how far
 * each wheel has moved from it, and reports it through OnPageSelectedListener whenever any wheel
 * settles.
 */
package com.drasatro.zhiliao.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.widget.layoutmanager.CenterSnapHelper;
import com.drasatro.zhiliao.widget.layoutmanager.ScaleLayoutManager;
import com.drasatro.zhiliao.widget.layoutmanager.ViewPagerLayoutManager;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

import app.dialog.ColorDateAdapter;
import app.dialog.SimpleTextAdapter;

public class DateTimeRecyclerView extends FrameLayout  {
    private RecyclerView mRv1;
    private RecyclerView mRv2;
    private RecyclerView mRv3;
    private View mRootView;
    private ScaleLayoutManager mSm1;
    private ScaleLayoutManager mSm2;
    private ScaleLayoutManager mSm3;
    private Event mEvent;
    /**
     * Day index of the current moment, taken once when the view is created. It sets the bounds of
     * the day list and is also the position that stands for today.
     */
    public int todayTimeStamp = (int) DateUtils.dayIndex(System.currentTimeMillis());
    private OnPageSelectedListener mOnPageSelectedListener;

    /**
     * Works from differences rather than item values: each wheel's current position minus the
     * position mDateTime maps to is added to a Calendar parsed from mDateTime. Example: with
     * mDateTime at 10:30, an hour wheel at 12 and a minute wheel at 15 add 2 hours and subtract 15
     * minutes, giving 12:15 on the same day.
     */
    public String getDateTimeByScrollPosition() {
            Calendar calendar = DateUtils.parseCalendar(mDateTime);
            // Same mapping setScrollPosition uses: today sits at position todayTimeStamp, and each
            // day further back is one position lower.
            int day = (int) (todayTimeStamp - DateUtils.daysAgo(mDateTime));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int dayCalc = mSm1.getCurrentPosition() - day;
            int hourCalc = mSm2.getCurrentPosition() - hour;
            int minuteCalc = mSm3.getCurrentPosition() - minute;
            // Calendar.add carries into larger fields, so a minute difference that crosses an hour
            // or midnight still lands on the right instant.
            calendar.add(Calendar.DAY_OF_MONTH,dayCalc);
            calendar.add(Calendar.HOUR_OF_DAY,hourCalc);
            calendar.add(Calendar.MINUTE,minuteCalc);
            return DateUtils.formatCompact(calendar.getTimeInMillis());
    }
    /**
     * Reference time the wheels were last positioned to. Scrolling does not change it; only
     * setScrollPosition does.
     */
    private String mDateTime;

    public void setOnPageSelectedListener(OnPageSelectedListener onPageSelectedListener) {
        mOnPageSelectedListener = onPageSelectedListener;
    }
    public interface OnPageSelectedListener{
        void onPageSelected(String dateTime);
    }
    public DateTimeRecyclerView(@NonNull Context context) {
        this(context, null, 0);
    }

    public DateTimeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order is required: initView creates the RecyclerViews that initData configures, and
     * initData creates mSm1 to mSm3, which initListener needs.
     */
    public DateTimeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData(context);
        initListener();
    }

    private void initData(Context context) {
        ArrayList<Integer> days = new ArrayList<>();
        ArrayList<Integer> hours = new ArrayList<>();
        ArrayList<Integer> minutes = new ArrayList<>();
        // Values run from −todayTimeStamp to todayTimeStamp, which is 2·todayTimeStamp+1 entries,
        // with value 0 at position todayTimeStamp.
        for (int i = -todayTimeStamp; i <= todayTimeStamp; i++) {
            days.add(i);
        }
        for (int i = 0; i < 24; i++) {
            hours.add(i);
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(i);
        }

        mSm1 = new ScaleLayoutManager(context, 0, 1);
        mRv1.setLayoutManager(mSm1);
         new CenterSnapHelper()
                 .attachToRecyclerView(mRv1);
        ColorDateAdapter adapter1 = new ColorDateAdapter(1);
        adapter1.setNewData(days);
        mRv1.setAdapter(adapter1);

        mSm2 = new ScaleLayoutManager(context, 0, 1);
        // Only the hour and minute wheels are set infinite; the day wheel keeps its bounded range.
        mSm2.setInfinite(true);
        mRv2.setLayoutManager(mSm2);
        new CenterSnapHelper()
                .attachToRecyclerView(mRv2);
        SimpleTextAdapter<Integer> adapter2 = new SimpleTextAdapter<>();
        adapter2.setNewData(hours);
        mRv2.setAdapter(adapter2);
        mSm3 = new ScaleLayoutManager(context, 0, 1);
        mSm3.setInfinite(true);
        mRv3.setLayoutManager(mSm3);

        new CenterSnapHelper()
               .attachToRecyclerView(mRv3);
        SimpleTextAdapter<Integer> adapter3 = new SimpleTextAdapter<>();
        adapter3.setNewData(minutes);
        mRv3.setAdapter(adapter3);
        // Also initialises mDateTime, which getDateTimeByScrollPosition parses. No page listener
        // exists yet at this point.
        setScrollPosition(DateUtils.now());
    }
    private void initListener() {

       // One shared listener, so whichever wheel settles, the full value is recomputed from all
       // three positions.
       ViewPagerLayoutManager.OnPageChangeListener onPageChangeListener = new ViewPagerLayoutManager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageSelectedListener != null) {
                    mOnPageSelectedListener.onPageSelected(getDateTimeByScrollPosition());
                }
            }
        };
        mSm1.setOnPageChangeListener(onPageChangeListener);
        mSm2.setOnPageChangeListener(onPageChangeListener);
        mSm3.setOnPageChangeListener(onPageChangeListener);
    }

    private void initView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.widget_date_recyclerview, null);
        mRv1 = mRootView.findViewById(R.id.rv1);
        mRv2 = mRootView.findViewById(R.id.rv2);
        mRv3 = mRootView.findViewById(R.id.rv3);
        addView(mRootView);
    }
    public void setEvent(Event event) {
        mEvent = event;
    }
    /**
     * Null or empty input falls back to now. The hour and minute lists start at 0, so their
     * positions equal the field values. Example: yesterday at 14:05 scrolls to day position
     * todayTimeStamp−1, hour 14 and minute 5.
     */
    public void setScrollPosition(String dataTime) {
        if (TextUtils.isEmpty(dataTime)) {
            dataTime = DateUtils.now();
        }
        this.mDateTime = dataTime;
        int day = (int) (todayTimeStamp - DateUtils.daysAgo(dataTime));
        mRv1.scrollToPosition(day);
        Calendar calendar = DateUtils.parseCalendar(dataTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        mRv2.scrollToPosition(hour);
        mRv3.scrollToPosition(minute);
    }

}
