package com.drasatro.zhiliao.appwidget.event;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;

import app.util.KeyValueStore;
import app.widget.list.ListTypeOneClickListener;
import app.widget.list.ListTypeTwoClickListener;
import app.widget.list.DetailedListItemClickListener;
import app.dialog.SelectableListAdapter;
import app.reminder.DetailedListHelper;

import app.ui.base.DensityUtils;

public class WidgetDialogActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.ll_module)
    public LinearLayout mLlModule;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_all)
    public TextView mTvAll;
    @BindView(R.id.tv_today)
    public TextView mTvToday;
    @BindView(R.id.tv_tomorrow)
    public TextView mTvTomorrow;
    @BindView(R.id.tv_plan)
    public TextView mTvPlan;
    @BindView(R.id.tv_logger)
    public TextView mTvLogger;
    @BindView(R.id.tv_anytime)
    public TextView mTvAnytime;
    @BindView(R.id.view_list)
    public View mViewList;
    @BindView(R.id.view_module)
    public View mViewModule;
    public SelectableListAdapter adapter;
    /**
     * Window settings applied in onStart. With a positive horizontal margin, the width fills the
     * screen minus that margin on each side; otherwise fixedWidthDp is used. The values -1 and -2
     * equal MATCH_PARENT and WRAP_CONTENT, so the default height wraps its content.
     */
    public int horizontalMarginDp = 13;
    public int fixedWidthDp = -1;
    public int heightDp = -2;
    public float dimAmount = 0.5f;
    public int gravity = Gravity.BOTTOM;
    public int windowAnimations = R.style.SlideAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_widget_selector);
        ButterKnife.bind(this);

        adapter = new SelectableListAdapter(0);
        mRecyclerView.setAdapter(adapter);
        // Headers are inflated without a parent; the first becomes the "全部" row and its divider
        // line is hidden.
        View all = LayoutInflater.from(this).inflate(R.layout.item_dialog_detailedlist,null,false);
        all.findViewById(R.id.line).setVisibility(View.GONE);
        TextView tv = all.findViewById(R.id.tv_name);
        tv.setText("全部");
        // Index 2 of getCompoundDrawables is the right drawable, which is kept while the left icon
        // is replaced.
        Drawable drawableRight = tv.getCompoundDrawables()[2];
        Drawable drawable = getDrawable(R.drawable.ic_all_blue);
        // setCompoundDrawables uses the drawables' current bounds, so the icon is first sized to
        // its minimum dimensions; with empty bounds it would draw nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable,null,drawableRight,null);

        adapter.addHeaderView(all);

        View collect = LayoutInflater.from(this).inflate(R.layout.item_dialog_detailedlist,null,false);
        TextView tvCollect = collect.findViewById(R.id.tv_name);
        Drawable drawableRight1 = tvCollect.getCompoundDrawables()[2];
        Drawable collect1 = getDrawable(R.drawable.ic_collect_blue);
        collect1.setBounds(0, 0, collect1.getMinimumWidth(), collect1.getMinimumHeight());
        tvCollect.setCompoundDrawables(collect1,null,drawableRight1,null);
        adapter.addHeaderView(collect);

        // Header rows come before the data rows, so an adapter position is the data index plus the
        // header count.
        adapter.setNewData(DetailedListHelper.queryDetailedLists());
        setModuleVisible(getIntent().getBooleanExtra("module",false));
        all.setOnClickListener(new ListTypeOneClickListener(this));
        collect.setOnClickListener(new ListTypeTwoClickListener(this));
        // Preselects the current list choice; a listType outside 1 to 3 selects nothing.
        switch (AppWidgetEvent.listType) {
            case 1:
                tv.setSelected(true);
                break;
            case 2:
                tvCollect.setSelected(true);
                break;
            case 3:
                adapter.selected = AppWidgetEvent.selectedListUuid;
                adapter.notifyDataSetChanged();
                // Scrolls to the chosen list. With two headers, a list at data index 3 sits at
                // position 5; if indexOf finds nothing, it gives -1 and the scroll goes to
                // position 1.
                mRecyclerView.scrollToPosition(adapter.getData().indexOf(App.getDetailedListDao().load(AppWidgetEvent.selectedListUuid)) + adapter.getHeaderLayoutCount());
                break;
        }
        switch (AppWidgetEvent.todoType) {
            case 0:
                mTvAll.setSelected(true);
                break;
            case 1:
                mTvToday.setSelected(true);
                break;
            case 2:
                mTvTomorrow.setSelected(true);
                break;
            case 3:
                mTvPlan.setSelected(true);
                break;
            case 4:
                mTvLogger.setSelected(true);
                break;
            case 5:
                mTvAnytime.setSelected(true);
                break;
        }
        adapter.setOnItemClickListener(new DetailedListItemClickListener(this));
    }

    /**
     * The choice is stored before the broadcast because AppWidgetEvent re-reads KeyValueStore when
     * it receives event.SWITCH_MODEL; the dialog then closes.
     */
    public void selectTodoType(int type) {
        KeyValueStore.putValue("app_widget_todo_type", type);
        sendSwitchModelBroadcast();
        finish();
    }

    public void setModuleVisible(boolean visible) {
        if (visible) {
            mViewList.setVisibility(View.GONE);
            mViewModule.setVisibility(View.VISIBLE);
            mLlModule.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mViewList.setVisibility(View.VISIBLE);
            mViewModule.setVisibility(View.GONE);
            mLlModule.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_today, R.id.tv_tomorrow, R.id.tv_plan, R.id.tv_logger,
            R.id.tv_anytime, R.id.tv_list, R.id.tv_module})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                selectTodoType(0);
                break;
            case R.id.tv_today:
                selectTodoType(1);
                break;
            case R.id.tv_tomorrow:
                selectTodoType(2);
                break;
            case R.id.tv_plan:
                selectTodoType(3);
                break;
            case R.id.tv_logger:
                selectTodoType(4);
                break;
            case R.id.tv_anytime:
                selectTodoType(5);
                break;
            // The two tab labels switch panels without closing the dialog or storing anything.
            case R.id.tv_list:
                setModuleVisible(false);
                break;
            case R.id.tv_module:
                setModuleVisible(true);
                break;
        }
    }

    /**
     * Sends an explicit broadcast to AppWidgetEvent so it reaches the manifest-declared receiver.
     * The class name is built from the application package name, so it resolves only while that
     * name equals com.drasatro.zhiliao.
     */
    public static void sendSwitchModelBroadcast(){
        Intent intent = new Intent("event.SWITCH_MODEL");
        intent.setComponent(new ComponentName(App.appContext.getPackageName(), App.appContext.getPackageName() + ".appwidget.event.AppWidgetEvent"));
        App.appContext.sendBroadcast(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(windowAnimations);

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.gravity = gravity;

            int width;
            if (horizontalMarginDp > 0) {
                // For example, on a 1080 px wide screen where 13 dp converts to 39 px, the width
                // is 1080 - 2 * 39 = 1002 px.
                width = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, horizontalMarginDp) * 2;
            } else {
                width = fixedWidthDp > 0 ? DensityUtils.dp2px(this, fixedWidthDp) : fixedWidthDp;
            }
            params.width = width;

            int height = heightDp;
            height = height > 0 ? DensityUtils.dp2px(this, height) : height;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
