/*
 * Shows a window, pinned to the bottom of the screen by default, where the user picks the list
 * filter for one home-screen widget. onCreate reads the widget id written by createIntent and
 * loads the matching WidgetBean through greenDAO. If no bean is found it finishes; otherwise it
 * fills a SelectableListAdapter with two header rows followed by the detailed lists, then marks
 * the bean's current filter. Clicks go to listener classes that receive this activity, and onStart
 * later sizes and styles the window from the public fields.
 */
package com.drasatro.zhiliao.feature.miuiwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.dialog.SelectableListAdapter;
import app.log.Logger;
import app.reminder.DetailedListHelper;
import app.user.UserManager;
import app.ui.base.DensityUtils;
import detail.AllFilterClickListener;
import detail.CollectFilterClickListener;
import detail.DetailListItemClickListener;
import com.drasatro.zhiliao.data.model.WidgetBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.WidgetBeanDao;

public class DetailListDialogActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public SelectableListAdapter adapter;
    public int widgetId;
    public WidgetBean widgetBean;

    /**
     * When positive, this margin decides the width and fixedWidthDp is ignored; for example, if
     * dp2px turns 13 dp into 39 px on a 1080 px screen, the width is 1080 - 78 = 1002 px.
     */
    public int horizontalMarginDp = 13;
    /**
     * MATCH_PARENT and WRAP_CONTENT are negative, so the "> 0" checks in onStart pass them on
     * unchanged as layout flags instead of converting them from dp.
     */
    public int fixedWidthDp = ViewGroup.LayoutParams.MATCH_PARENT;
    public int fixedHeightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    public float dimAmount = 0.5f;
    public int gravity = Gravity.BOTTOM;
    public int windowAnimations = R.style.SlideAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_widget_detail_list);
        ButterKnife.bind(this);
        this.adapter = new SelectableListAdapter(0);
        // When the extra is missing, INVALID_APPWIDGET_ID is used, and the lookup below runs with
        // that id.
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        widgetBean = App
                .getWidgetBeanDao()
                .queryBuilder()
                .where(WidgetBeanDao.Properties.WidgetId.eq(widgetId))
                .unique();
        Logger.log("logcat", "miui@ detail list a-> " + widgetId + " -- " + widgetBean);
        // finish() does not return early, so the item click listener at the end of onCreate is
        // still attached.
        if (null == widgetBean) {
            finish();
        } else {
            widgetBean.guid = UserManager.getInstance().isLoggedIn()? UserManager.getInstance().getUser().getGuid():"";

            mRecyclerView.setAdapter(adapter);

            // The "全部" header is built first; its divider view is hidden, while the second header
            // keeps its own.
            View all = LayoutInflater.from(this).inflate(R.layout.item_dialog_detailedlist, null, false);
            all.findViewById(R.id.line).setVisibility(View.GONE);

            TextView tv = all.findViewById(R.id.tv_name);
            tv.setText("全部");
            // Index 2 is the right-hand drawable; it is read back so that setting the left icon
            // keeps it.
            Drawable drawable = tv.getCompoundDrawables()[2];
            Drawable allIcon = ContextCompat.getDrawable(this, R.drawable.ic_all_blue);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // icon's minimum size.
            allIcon.setBounds(0, 0, allIcon.getMinimumWidth(), allIcon.getMinimumHeight());
            tv.setCompoundDrawables(allIcon, null, drawable, null);
            adapter.addHeaderView(all);

            View collect = LayoutInflater.from(this).inflate(R.layout.item_dialog_detailedlist, null, false);

            // This header's text is not set, so it shows whatever the layout supplies.
            TextView tv2 = collect.findViewById(R.id.tv_name);
            Drawable drawable2 = tv2.getCompoundDrawables()[2];
            Drawable collectIcon = ContextCompat.getDrawable(this, R.drawable.ic_collect_blue);
            collectIcon.setBounds(0, 0, collectIcon.getMinimumWidth(), collectIcon.getMinimumHeight());
            tv2.setCompoundDrawables(collectIcon, null, drawable2, null);
            adapter.addHeaderView(collect);

            // Header views are not part of getData(), so data index 0 appears at adapter position
            // 2.
            adapter.setNewData(DetailedListHelper.queryDetailedLists());

            // An empty or null filter selects the first header, "1" selects the second, and any
            // other value is treated as a key of a detailed list.
            if (TextUtils.isEmpty(widgetBean.detailFilter)) { // 全部
                tv.setSelected(true);
            } else if (widgetBean.detailFilter.equals("1")) { // 收藏
                tv2.setSelected(true);
            } else {
                adapter.selected = widgetBean.detailFilter;
                adapter.notifyDataSetChanged();
                // list position is offset by the header views
                mRecyclerView.scrollToPosition(adapter.getData().indexOf(App.getDetailedListDao().load(widgetBean.detailFilter))+ adapter.getHeaderLayoutCount());
            }

            // Header click listeners are attached only on this branch, where the bean exists.
            all.setOnClickListener(new AllFilterClickListener(this));
            collect.setOnClickListener(new CollectFilterClickListener(this));
        }
        adapter.setOnItemClickListener(new DetailListItemClickListener(this));
    }

    /**
     * Builds an explicit intent to this activity, carrying the widget id under the key onCreate
     * reads.
     */
    public static Intent createIntent(
            Context context,
            int widgetId
    ) {
        Intent i = new Intent(context, DetailListDialogActivity.class);
        Logger.log("logcat", "miui@ detail list-> " + widgetId);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return i;
    }

    /**
     * Only logs: the widget id in the new intent is not read, so an activity that is already
     * running keeps the bean it loaded first.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("logcat", "miui@ detail list onNewIntent ");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = this.getWindow();
        // Without a window there is nothing to style, so none of the window attributes are
        // changed.
        if (null == window) return;

        // The transparent background lets the layout's own shape show, with the dim amount
        // darkening what lies behind.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(windowAnimations);

        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.gravity = gravity;

        int width;
        if (horizontalMarginDp > 0) {
            int screenWidth = DensityUtils.getScreenWidth(this);
            width = screenWidth - 2 * DensityUtils.dp2px(this, horizontalMarginDp);
        } else {
            width = fixedWidthDp;
            if (width > 0) {
                width = DensityUtils.dp2px(this, width);
            }
        }
        params.width = width;

        // WRAP_CONTENT (negative) is passed through as is; only a positive dp height is converted
        // to pixels.
        int height = this.fixedHeightDp;
        if (height > 0) {
            height = DensityUtils.dp2px(this, height);
        }
        params.height = height;

        // The edited params take effect only after they are written back here.
        window.setAttributes(params);
    }
}
