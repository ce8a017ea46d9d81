/*
 * Binds a mixed to-do list into RecyclerView rows: day headers, plain month headers, foldable
 * month groups and swipeable event rows, chosen by view type in convert. Event rows read the
 * shared selectionMode and selectedEvents to decide whether swiping is allowed and which radio
 * boxes show as checked. SurfaceClickListener writes taps back into selectedEvents. Each bound
 * event row is registered with swipeManager by layout position, so open rows can later be closed
 * together through closeAllItems. The row surface and the calendar, move-list and delete buttons
 * get new listeners on every bind, each holding this adapter, the row's SwipeLayout and its event.
 */
package com.drasatro.zhiliao.feature.todo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daimajia.swipe.SwipeLayout;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;

import app.todo.BaseTodoAdapter;
import app.todo.DeleteEventClickListener;
import app.todo.EventCompleteClickListener;
import app.todo.ItemFoldClickListener;
import app.todo.MoveToListClickListener;
import app.util.DateUtils;
import app.util.DrawableTint;
import app.util.Labels;
import app.state.DateHeader;
import app.state.MonthGroup;
import app.state.MonthHeader;
import swipe.ItemSwipeAdapter;

import java.util.ArrayList;
import java.util.HashSet;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 事项适配器
 *
 */

public final class TodoEventAdapter extends BaseTodoAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * 选择项目的监听器
     */
    public SelectionListener selectionListener;

    /**
     * 是/否批量选择模式
     */
    public boolean selectionMode = false;

    /**
     * 已选择的事件列表
     */
    public ArrayList<Event> selectedEvents = new ArrayList<>();

    /**
     * 滑动项目管理器
     */
    public SwipeItemManager swipeManager = new SwipeItemManager(this);

    /**
     * Affects only the start label: when true and the event is not plan7DaysAfterStyle, a day word
     * or compact date comes before the start time. The label for an end on a different day ignores
     * this flag.
     */
    public boolean useRelativeDates = true;

    /**
     * Host activity; SurfaceClickListener uses it to push EventEditFragment when a row is tapped
     * outside selection mode.
     */
    public SupportActivity activity;

    /**
     * View types 1 to 5 are the same numbers convert switches on. Types 3 and 4 share the month layout
     * and differ only in how they are filled. Type 5 has no case, so nothing is bound for it.
     */
    public TodoEventAdapter(ArrayList data, SupportActivity activity) {
        super(data);
        addItemType(1, R.layout.item_event_plan_date);
        addItemType(2, R.layout.item_event);
        addItemType(3, R.layout.item_event_plan_month);
        addItemType(4, R.layout.item_event_plan_month);
        addItemType(5, R.layout.item_finished_line);
        this.activity = activity;
    }

    /**
     * Overridden with an empty body, so calling notifyDatasetChanged on this adapter has no
     * effect.
     */
    @Override
    public void notifyDatasetChanged() {
    }

    /**
     * Returns the same id for every position, so each event row layout must contain a SwipeLayout
     * with this id; convert also looks it up for type 2.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    /**
     * Dispatches on the holder's view type rather than on the item's class, so each item must be
     * the class its case casts to, or a ClassCastException follows.
     */
    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 1:
                DateHeader dateHeader = (DateHeader) item;
                int dayOffset = DateUtils.daysSince(dateHeader.date);
                String week;
                // daysSince is negative for future dates. A header two days ahead gives -2 and
                // shows 后天, while today, past days and days three or more ahead all fall through
                // to the weekday name.
                if (dayOffset == -1) {
                    week = "明天";
                } else if (dayOffset == -2) {
                    week = "后天";
                } else {
                    week = DateUtils.weekdayName(dateHeader.date);
                }
                holder.setText(R.id.tv_date, dateHeader.toString());
                holder.setText(R.id.tv_week, week);
                break;

            // Plain month header: count and arrow are hidden and no click listener is set, unlike
            // type 3, which shares the same layout.
            case 4:
                MonthHeader monthHeader = (MonthHeader) item;
                holder.setVisible(R.id.tv_count, false);
                holder.setText(R.id.tv_month, monthHeader.toString());
                holder.setVisible(R.id.iv_arrow, false);
                break;

            case 3:
                // Foldable group showing its month, its number of events and an arrow for its
                // state. For example, a group holding 3 events shows "3个待办事项", and an expanded
                // group shows the down arrow.
                MonthGroup todoConfig = (MonthGroup) item;
                holder.setText(R.id.tv_month, todoConfig.toString());
                //个数
                holder.setText(R.id.tv_count, todoConfig.events.size() + "个待办事项");
                final int arrow;
                if (todoConfig.expanded) {
                    arrow = R.drawable.ic_arrow_down_blue;
                } else {
                    arrow = R.drawable.ic_arrow_up_blue;
                }
                ImageView ivArrow = (ImageView) holder.getView(R.id.iv_arrow);
                ivArrow.setImageResource(arrow);
                // A fresh listener is set on each bind because holders are recycled across groups;
                // it captures this group and this holder.
                holder.itemView.setOnClickListener(new ItemFoldClickListener(this, todoConfig, holder));
                break;

            case 2:
                final Event event = (Event) item;
                final SwipeLayout layout = (SwipeLayout) holder.getView(R.id.swipeLayout);
                final Context context = layout.getContext();
                // 设置`滑动`是否允许
                layout.setSwipeEnabled(!selectionMode);
                // 给各个SwipeLayout绑定一个唯一id
                swipeManager.bindSwipeLayout(holder.getLayoutPosition(), holder.itemView);

                // In the setGone calls below, the flag means visible: true shows the view and
                // false makes it GONE. For example, the remind icon appears only for an open event
                // (status 0) that has a remind date.
                holder.setText(R.id.tv_content, event.getEventTitle());
                // 提醒图标
                holder.setGone(R.id.iv_remind, !TextUtils.isEmpty(event.getRemindDate())
                        && event.getEventStatus() == 0);
                // 重复图标
                holder.setGone(R.id.iv_repeat, event.getRepeatType() != 0);
                // 子待办事项个
                holder.setGone(R.id.iv_child_event, event.getChildEventCount() > 0L);
                // 选择事件图标
                holder.setGone(R.id.iv_radiobox, selectionMode);
                holder.setGone(R.id.iv_move_list, !(event.getEventStatus() == 1));//完成事件隐藏移动清单按钮
                holder.setGone(R.id.iv_calendar, !(event.getEventStatus() == 1));//完成事件隐藏日期按钮
                // In selection mode the checkbox goes INVISIBLE, so it keeps its space while the
                // radio box is shown in its place.
                holder.setVisible(R.id.iv_checkbox, !selectionMode);
                // Checkbox taps go to the base adapter's item-child click callback, not to a
                // listener set in this method.
                holder.addOnClickListener(R.id.iv_checkbox);
                holder.addOnLongClickListener();
                ImageView ivRadio = (ImageView) holder.getView(R.id.iv_radiobox);
                // Radio state is recomputed from selectedEvents on every bind, so a recycled row
                // never keeps another event's selection.
                ivRadio.setSelected(selectedEvents.contains(event));
                ImageView ivCheckbox = (ImageView) holder.getView(R.id.iv_checkbox);
                // A completed event (status 1) gets a selected checkbox and a hint-coloured title;
                // any other status gets an unselected box and a black title.
                boolean complete = event.getEventStatus() == 1;
                int color;
                if (complete) {
                    ivCheckbox.setSelected(true);
                    color = ivCheckbox.getResources().getColor(R.color.text_hint);
                    ((TextView) holder.getView(R.id.tv_content)).setTextColor(color);
                } else {
                    ivCheckbox.setSelected(false);
                    color = ivCheckbox.getResources().getColor(R.color.text_black);
                    ((TextView) holder.getView(R.id.tv_content)).setTextColor(color);
                }
                final TextView tvDateStart = (TextView) holder.getView(R.id.tv_target_date_start);
                final TextView tvPlan7Date = (TextView) holder.getView(R.id.tv_plan_date);
                ConstraintLayout clContainer = (ConstraintLayout) holder.getView(R.id.cl_container);
                String start = event.getTargetDateStart();
                String end = event.getTargetDateEnd();
                ViewGroup.LayoutParams params = clContainer.getLayoutParams();
                // Every bind starts from the row's first height, so a recycled row does not shrink
                // again for each event without a date.
                if (clContainer.getTag(R.id.cl_container) == null) {
                    clContainer.setTag(R.id.cl_container, params.height);
                }
                params.height = (Integer) clContainer.getTag(R.id.cl_container);
                // With no start date, both date lines go GONE and the row loses one date line's
                // height from its stored base height.
                if (TextUtils.isEmpty(start)) {
                    tvDateStart.setVisibility(View.GONE);
                    tvPlan7Date.setVisibility(View.GONE);
                    params.height -= tvDateStart.getHeight();
                } else {
                    StringBuilder dateBuilder = new StringBuilder();
                    // A plan7DaysAfterStyle event, or any event when relative dates are off, shows
                    // only the start time with no day word.
                    if (useRelativeDates && !event.plan7DaysAfterStyle) {
                        //绝对日期转相对日期
                        int daysLater = DateUtils.daysSince(start);
                        if (daysLater == -1) {
                            //明天
                            dateBuilder.append("明天");
                        } else if (daysLater == 0) {
                            //今天
                            dateBuilder.append("今天");
                        } else if (daysLater == 1) {
                            //昨天
                            dateBuilder.append("昨天");
                        } else {
                            //其它
                            dateBuilder.append(DateUtils.toCompactDate(start));
                        }
                        dateBuilder.append(" ");
                    }
                    dateBuilder.append(DateUtils.toHourMinute(start));

                    // Worked example: a start today and an end tomorrow give 今天, a space, the
                    // start time, then "-", 明天, a space and the end time. An end on the same day
                    // appends only its time after the "-".
                    if (!TextUtils.isEmpty(end)) {
                        dateBuilder.append("-");
                        if (!DateUtils.isSameDay(start, end)) {
                            //跨天
                            int daysLater = DateUtils.daysSince(end);
                            if (daysLater == -1) {
                                //明天
                                dateBuilder.append("明天");
                            } else if (daysLater == 0) {
                                //今天
                                dateBuilder.append("今天");
                            } else if (daysLater == 1) {
                                //昨天
                                dateBuilder.append("昨天");
                            } else {
                                //其它
                                dateBuilder.append(DateUtils.toCompactDate(end));
                            }
                            dateBuilder.append(" ");
                        }
                        dateBuilder.append(DateUtils.toHourMinute(end));
                    }
                    tvDateStart.setText(dateBuilder.toString());
                    // Both views get the same text; the plan7DaysAfterStyle check below decides
                    // which one is shown.
                    tvPlan7Date.setText(dateBuilder.toString());

                    int textColor;
                    // Red marks an open event (status 0) whose start compares below now().
                    // Completed events and starts not yet reached use the hint colour.
                    if (DateUtils.now().compareTo(start) > 0 && event.getEventStatus() == 0) {
                        textColor = R.color.text_red;
                    } else {
                        textColor = R.color.text_hint;
                    }
                    tvDateStart.setTextColor(ContextCompat.getColor(this.mContext, textColor));
                    tvPlan7Date.setTextColor(ContextCompat.getColor(this.mContext, textColor));

                    // Plan7 style shows the second line and collapses the first, so the row
                    // shrinks by the first line's height, the same as when there is no date.
                    if (event.plan7DaysAfterStyle) {
                        tvPlan7Date.setVisibility(View.VISIBLE);
                        tvDateStart.setVisibility(View.GONE);
                        params.height -= tvDateStart.getHeight();
                    } else {
                        tvPlan7Date.setVisibility(View.GONE);
                        tvDateStart.setVisibility(View.VISIBLE);
                    }
                }
                // Params are reapplied on every bind because the height was reset to its base and
                // possibly reduced above.
                clContainer.setLayoutParams(params);
                //清单颜色处理
                View viewColor = holder.getView(R.id.view_detailed_list_color);
                DetailedList detailedList = event.getDetailedList();
                // The stripe shows only for a list whose colour hex is set and is neither B6B6B6
                // nor 000000. Note that getColorHex is what gets tested, while getUIColorHex is
                // parsed, so the latter must be a format Color.parseColor accepts or it throws
                // IllegalArgumentException.
                if (null != detailedList && !TextUtils.isEmpty(detailedList.getColorHex())
                        && !detailedList.getColorHex().equals("B6B6B6")
                        && !detailedList.getColorHex().equals("000000")) {
                    viewColor.setVisibility(View.VISIBLE);
                    viewColor.setBackgroundColor(Color.parseColor(detailedList.getUIColorHex()));
                } else {
                    // INVISIBLE rather than GONE keeps the stripe's space in the layout.
                    viewColor.setVisibility(View.INVISIBLE);
                }

                // Builds a two-state checkbox icon tinted with the event's priority colour. The
                // state_selected entry must be added before the empty state set, because
                // StateListDrawable uses the first match and the empty set matches every state.
                StateListDrawable stateListDrawable = new StateListDrawable();
                Drawable seatedDrawable = context.getDrawable(R.drawable.ic_checkbox_pressed);
                DrawableTint.tint(seatedDrawable, Labels.priorityColor(event.getPriorityLevel()));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, seatedDrawable);

                Drawable normalDrawable = context.getDrawable(R.drawable.ic_checkbox_normal);
                DrawableTint.tint(normalDrawable, Labels.priorityColor(event.getPriorityLevel()));
                stateListDrawable.addState(new int[0], normalDrawable);

                ivCheckbox.setImageDrawable(stateListDrawable);

                // The index is taken at bind time and excludes header views; for example, layout
                // position 5 with one header gives 4.
                int adapterPositionWithoutHeaders = holder.getLayoutPosition() - getHeaderLayoutCount();
                // The surface listener receives the radio box, not the checkbox, so a tap in
                // selection mode toggles the radio state.
                holder.getView(R.id.fl_surface).setOnClickListener(new SurfaceClickListener(this, ivRadio, event, layout));
                //移动日期
                holder.getView(R.id.iv_calendar).setOnClickListener(new EventCompleteClickListener(this, layout, event, adapterPositionWithoutHeaders));
                //移动清单
                holder.getView(R.id.iv_move_list).setOnClickListener(new MoveToListClickListener(this, layout, event));
                //删除
                holder.getView(R.id.iv_delete).setOnClickListener(new DeleteEventClickListener(this, layout, event));

                break;
        }
    }


    /**
     * swipe管理器
     */
    public static final class SwipeItemManager extends ItemSwipeAdapter {
        public SwipeItemManager(RecyclerView.Adapter adapter) {
            super(adapter);
        }

        /**
         * Resets openPosition to -1 and runs close(false, false) on every entry of openLayouts, which
         * must hold only SwipeLayout instances or the loop throws ClassCastException.
         */
        public void closeAllItems() {
            openPosition = -1;
            for (SwipeLayout layout : (HashSet<SwipeLayout>) openLayouts) {
                layout.close(false, false);
            }
        }
    }

    /**
     * Listener interface for selection changes
     */
    public interface SelectionListener {

    }


}
