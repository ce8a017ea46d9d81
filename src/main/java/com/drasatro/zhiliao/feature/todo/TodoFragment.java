package com.drasatro.zhiliao.feature.todo;

import app.ui.base.BaseFragment;
import app.dialog.DialogHelper;
import app.dialog.TodoMenuDialog;
import app.mvp.BasePresenter;
import app.reminder.EventHelper;
import app.sync.BatchEditListStartAction;
import app.sync.BatchEnclosureErrorSubscriber;
import app.sync.BatchEnclosureSubscriber;
import app.sync.BatchPriorityErrorSubscriber;
import app.sync.BatchPriorityStartAction;
import app.sync.BatchPrioritySubscriber;
import app.sync.SyncManager;
import app.sync.UpdateChildEventsDetailedAction;
import app.sync.UpdateEventsPriorityAction;
import app.todo.BackTopScrollListener;
import app.todo.CheckboxClickListener;
import app.todo.ItemLongPressListener;
import app.todo.RefreshListener;
import app.todo.TodoPageChangeListener;
import app.todo.TodoPresenter;
import app.todo.TodoPresenterFactory;
import app.todo.TodoView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.state.MonthGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.FinishedItem;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.UpdateEventsDetailedListParams;
import com.drasatro.zhiliao.data.params.UpdateEventsPriorityParams;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.widget.GalleryTransformer;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.schedulers.Schedulers;

import app.util.DateUtils;

import app.user.UserManager;

import app.event.CrudEvent;
import app.event.ShowPageEvent;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.log.Logger;

import app.widget.provider.WidgetUpdater;
import app.ui.base.DensityUtils;

public class TodoFragment extends BaseFragment implements TodoView {
    public static final int DEFAULT_TYPE = 0;
    @BindView(R.id.view_toolbar)
    public View mToolbar;
    @BindView(R.id.iv_menu)
    public ImageView mIvMenu;
    @BindView(R.id.tv_list_name)
    public TextView mTvListName;

    @BindView(R.id.iv_more)
    public ImageView mIvMore;

    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.view_pointer)
    public View mViewPointer;

    @BindView(R.id.view_back_top_shadow)
    public View mBackTopShadow;
    @BindView(R.id.ll_back_top)
    public LinearLayout mLlBackTop;
    @BindView(R.id.tv_back_top_name)
    public TextView mTvBackTopName;

    @BindView(R.id.iv_checkall)
    public ImageView mIvCheckall;

    @BindView(R.id.iv_priority)
    public ImageView mIvPriority;

    @BindView(R.id.iv_move)
    public ImageView mIvMove;

    @BindView(R.id.iv_delete)
    public ImageView mIvDelete;

    @BindView(R.id.loadingView)
    public QMUILoadingView mLoadingView;

    /**
     * The pager sits inside the header row that onViewCreated adds to the adapter, so list rows
     * start at adapter position 1; showEvents relies on that offset.
     */
    public TodoHeaderVPAdapter headerAdapter;
    public ViewPager viewPager;

    public DetailedList currentList;

    /**
     * Written only by showCount and not read anywhere in this class.
     */
    public int currentType;

    public TodoEventAdapter adapter;

    /**
     * Mirrored into adapter.selectionMode by setEditMode; change it only through that method so
     * the toolbar, bottom navigation and buttons follow.
     */
    public boolean editMode;

    /**
     * getFinishedHeader returns this same instance every time, so every caller shares it.
     */
    public FinishedItem viewState = new FinishedItem();

    /**
     * The cast to Event throws unless the row at position in adapter.getData() holds an Event.
     */
    public static void onCheckboxClicked(TodoFragment fragment, View view, int position) {
        view.setSelected(!view.isSelected());
        // The view's selected state is flipped before the data changes. The item at this position
        // is taken out of the adapter's data and that same item is passed to
        // finishEventWithDefaults, so the row leaves the list whatever its finished state was.
        EventHelper.finishEventWithDefaults((Event) fragment.adapter.getData().remove(position));
    }

    @Override
    public FinishedItem getFinishedHeader() {
        return viewState;
    }


    @Override
    public BasePresenter createPresenter() {
        return new TodoPresenterFactory(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root gets no LayoutParams from a parent
        // here; the fragment machinery attaches the returned view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_todo, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration is paired with unregister in onDestroyView, so each newly created view
        // registers once and the fragment stops getting events once its view is gone.
        EventBus.getDefault().register(this);

        // Binding must come before applyStatusBarPadding and every other use of the bound views
        // below.
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);

        //刷新
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color));
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // With splitting off, a touch sequence goes to one child only, so two rows cannot be
        // pressed or swiped at the same time.
        mRecyclerView.setMotionEventSplittingEnabled(false);

        //初始化适配器
        adapter = new TodoEventAdapter(new ArrayList<>(), _mActivity);

        //顶部ViewPager
        View header = LayoutInflater.from(_mActivity).inflate(R.layout.item_todo_viewpager, null, false);

        // The header view is inflated without a parent, and the adapter receives it through
        // addHeaderView before the adapter is set on the RecyclerView.
        viewPager = header.findViewById(R.id.viewPager);
        headerAdapter = new TodoHeaderVPAdapter(getContext());
        // Keeping up to four pages alive on each side lets their views stay findable by tag in
        // showMessage, and the negative margin of 8dp makes neighbouring cards overlap.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPageMargin(DensityUtils.dp2px(getActivity(), -8));
        viewPager.setAdapter(headerAdapter);
        viewPager.setPageTransformer(true, new GalleryTransformer());
        adapter.addHeaderView(header);
        //设置适配器
        mRecyclerView.setAdapter(adapter);

        //关闭动画
        setItemAnimationEnabled(false);

        //触发同步
        SyncManager.getInstance().start();

        //初始化数据
        queryTodos(false);

        // Listeners are attached only after the first queryTodos call; the selection listener goes
        // straight into the adapter's field rather than through a setter.
        viewPager.addOnPageChangeListener(new TodoPageChangeListener(this));
        adapter.setOnItemChildClickListener(new CheckboxClickListener(this));
        adapter.setOnItemChildLongClickListener(new ItemLongPressListener(this));
        adapter.selectionListener = new FragmentSelectionListener(this);

        mRecyclerView.addOnScrollListener(new BackTopScrollListener(this));
    }

    /**
     * Passing false removes the animator completely, so later notify calls change rows without
     * animation; both onViewCreated and showEvents turn it off.
     */
    public void setItemAnimationEnabled(boolean val) {
        mRecyclerView.setItemAnimator(val ? new DefaultItemAnimator() : null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("TodoFragment", "onDestroyView");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showEvents(List<MultiItemEntity> events, boolean change) {
        Logger.log("TodoFragment", "switchCard:" + change);
        setItemAnimationEnabled(false);
        // With change set, the old rows are reported removed and the new ones inserted as two
        // ranges starting at position 1, after the header. For example, 5 old rows and 3 new rows
        // notify removal of positions 1 to 5, then insertion of positions 1 to 3. Otherwise
        // setNewData swaps the data in a single step.
        if (change) {
            int size = adapter.getData().size();
            adapter.getData().clear();
            adapter.notifyItemRangeRemoved(1, size);
            Logger.log("TodoFragment", "data:" + events.size());
            adapter.getData().addAll(events);
            adapter.notifyItemRangeInserted(1, events.size());
        } else {
            adapter.setNewData(events);
        }

        // For type 3, the same value switchList uses when a detailed list is picked, every
        // MonthGroup row is expanded without animation.
        if (((TodoPresenter) presenter).getType() == 3) {
            // The loop runs backwards so that each expansion adds rows only after groups already
            // handled, and header count plus i still points at the right group. With one header
            // and events [group A, event, group B], i = 2 expands position 3 first, then i = 0
            // expands position 1.
            for (int i = events.size() - 1; i >= 0; i--) {
                if (events.get(i) instanceof MonthGroup) {
                    adapter.expand(adapter.getHeaderLayoutCount() + i, false, false);
                }
            }
        }
    }

    @Override
    public void showCount(int type) {
        this.currentType = type;
    }

    @Override
    public void showMessage(String message) {
        //设置title
        int count = viewPager.getCurrentItem();
        // Looks up the page view tagged with the Integer index of the current page; if that page
        // has no view yet, the title is just not set.
        TextView textView = viewPager.findViewWithTag(count);
        if (textView != null) {
            textView.setText(message);
        }
    }

    //region [数据操作]

    public void queryTodos(boolean change) {
        Logger.log("TodoFragment", "query");
        // Swiped-open rows are closed before the reload so no row stays open over data that is
        // about to change. The refreshing flag is set before notifyDataChanged so the presenter
        // sees it for this load.
        adapter.swipeManager.closeAllItems();
        ((TodoPresenter) presenter).setRefreshing(change);
        ((TodoPresenter) presenter).notifyDataChanged();
    }

    /**
     * @param type         type of list
     * @param detailedList detailed list
     */
    public void switchList(final int type, final DetailedList detailedList) {
        // The type goes to the presenter at once, but the title and the query wait 300 ms.
        // getView() must be non-null when this is called, or scheduling the delayed task throws.
        this.currentList = detailedList;
        ((TodoPresenter) presenter).setType(type);
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1:
                        mTvListName.setText(R.string.menu_all);
                        break;
                    case 2:
                        mTvListName.setText(R.string.menu_collection);
                        break;
                    case 3:
                        // Only this branch reads detailedList, so it must be non-null when type is
                        // 3; for any other value the title is left unchanged.
                        mTvListName.setText(detailedList.getName());
                        ((TodoPresenter) presenter).showToast(detailedList.getUuid());
                        break;
                }
                // The reload runs for every type, including values the switch does not handle.
                queryTodos(false);
            }
        }, 300);
    }

    //endregion

    //region [事件监听]

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CrudEvent crudEvent) {
        Logger.log("TodoFragment", "CRUDEvent");
        // A CrudEvent whose action is 1 is ignored; any other action reloads the list.
        if (crudEvent.action != 1) {
            queryTodos(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPageEvent event) {
        // Type 0 shows the loading view. Types 1 and 2 hide it, stop the refresh spinner and
        // reload unless action is 1. Other types do nothing.
        switch (event.type) {
            case 0:
                mLoadingView.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                mLoadingView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                if (event.action != 1)
                    queryTodos(false);
                break;
        }
    }

    public void setEditMode(boolean editMode) {
        // The flag is copied into the adapter before notifyDataSetChanged, so every row is rebound
        // in the new mode.
        this.editMode = editMode;
        adapter.selectionMode = this.editMode;
        if (this.editMode) {
            // Entering edit mode always starts with an empty selection. Leaving keeps the old list
            // object, but selectionMode is false.
            adapter.selectedEvents = new ArrayList<>();
        }
        // Closing swiped rows and rebinding everything keeps no row showing a swipe menu while the
        // selection UI switches.
        adapter.swipeManager.closeAllItems();
        adapter.notifyDataSetChanged();
        if (this.editMode) {
            mIvMenu.setVisibility(View.INVISIBLE);
            mIvMore.setVisibility(View.GONE);
            mTvConfirm.setVisibility(View.VISIBLE);
        } else {
            mIvMenu.setVisibility(View.VISIBLE);
            mIvMore.setVisibility(View.VISIBLE);
            mTvConfirm.setVisibility(View.GONE);
        }
        //滑动效果
        MainFragment mainFragment = (MainFragment) getParentFragment();
        int offset = DensityUtils.dp2px(mainFragment.getContext(), 49);
        // Entering edit mode slides the parent's bottom navigation from 0 down by 49dp converted
        // to pixels, over 300 ms; leaving slides it back from that offset to 0. The parent
        // fragment must be a MainFragment, or the cast throws.
        float start = editMode ? 0 : offset;
        float end = editMode ? offset : 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mainFragment.mBottomNavigation, "translationY", start, end);
        animator.setDuration(300);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();

        // Called last so the buttons reflect whatever selectedEvents holds after the switch.
        updateActionButtons();
    }

    @OnClick({R.id.tv_confirm,
            R.id.iv_checkall, R.id.iv_priority, R.id.iv_move, R.id.iv_delete,
            R.id.iv_more, R.id.iv_menu, R.id.ll_back_top
    })
    public void onViewClicked(View view) {
        // Each id listed in @OnClick is dispatched here; ll_back_top scrolls smoothly back to
        // position 0, which is the header row.
        switch (view.getId()) {
            case R.id.ll_back_top:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.iv_menu:
                MainFragment mainFragment = (MainFragment) getParentFragment();
                // Toggles the parent's left drawer; like setEditMode, this needs getParentFragment
                // to be a MainFragment.
                if (mainFragment.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mainFragment.mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mainFragment.mDrawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.iv_more:
                Context context = getContext();
                // onEditEvents turns on edit mode. onListChanged switches to type 3 with the
                // picked list, which then sets the title, the currentList and the reload.
                DetailedListHandler callback = new DetailedListHandler(this) {

                    @Override
                    public void onPointClick() {

                    }

                    @Override
                    public void onEditEvents() {
                        setEditMode(true);
                    }

                    @Override
                    public void onListChanged(DetailedList list) {
                        switchList(3, list);
                    }
                };
                HashSet openDialogs = DialogHelper.dialogs;
                CustomDialog dialog = new CustomDialog(context);
                dialog.layoutId = R.layout.dialog_setting_list;
                dialog.dimAmount = 0.2F;
                dialog.gravity = 80;
                dialog.animStyle = R.style.SlideAnimation;
                dialog.margin = 15;
                dialog.convertListener = new TodoMenuDialog(context, currentList, callback);
                dialog.show();
                break;
            case R.id.tv_confirm:
                setEditMode(false);
                break;
            case R.id.iv_checkall:
                // Toggles the selection. If nothing is selected, every Event row in the data is
                // added and other row types such as MonthGroup are skipped. If anything is
                // selected, even 2 of 5 rows, the selection is cleared.
                if (adapter.selectedEvents.size() == 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i) instanceof Event) {
                            Event event = (Event) adapter.getData().get(i);
                            adapter.selectedEvents.add(event);
                        }
                    }
                } else {
                    adapter.selectedEvents = new ArrayList<>();
                }
                adapter.notifyDataSetChanged();
                updateActionButtons();
                break;
            case R.id.iv_priority:
                // The dialog opens with 0 as its starting choice; onPriorityPicked gets the chosen
                // priority.
                DialogHelper.showPriorityDialog(getContext(), 0, new DialogHelper.PriorityCallback() {
                    @Override
                    public void onPriorityPicked(int priority, int which) {
                        List<Event> events = adapter.selectedEvents;
                        for (int i = 0; i < events.size(); i++) {
                            // Every selected event gets the new priority in memory first, even one
                            // whose stored copy is missing and is skipped below.
                            events.get(i).setPriorityLevel(priority);
                        }
                        ArrayList<Event> changed = new ArrayList<>();
                        for (int i = 0; i < events.size(); i++) {
                            Event event = events.get(i);
                            // The stored copy is looked up by local id; unique() returns null when
                            // there is none, and such an event is neither saved nor synced.
                            Event old = App.getEventDao().queryBuilder()
                                    .where(EventDao.Properties.LocalId.eq(event.getLocalId()))
                                    .unique();
                            if (null == old) {
                                continue;
                            }
                            //需要更新
                            if (old.getDataStatus() == 0) {
                                // Only events whose stored status is 0 go into changed and are
                                // marked 3. Events with any other status are saved with the new
                                // priority but left out of the batch request.
                                changed.add(event);
                                event.setDataStatus(3);
                            }
                            event.setUpdateDate(DateUtils.now());
                            EventHelper.updateEvent(event);
                        }
                        // The CrudEvent is posted before leaving edit mode. events still points to
                        // the list read above, which setEditMode(false) does not replace.
                        EventBus.getDefault().post(new CrudEvent());
                        //退出编辑模式
                        setEditMode(false);

                        SyncManager sc = SyncManager.getInstance();
                        //是否正在进行同步操作
                        if (sc.isRunning()) {
                            // When a sync is running or nothing changed, the local saves above
                            // stand and no batch request is made.
                            return;
                        }
                        if (changed.size() <= 0) {
                            Logger.log("Sync", "\t批量操作状态为修改的事件数量为0");
                            return;
                        }
                        sc.user = UserManager.getInstance().getUser();
                        UpdateEventsPriorityParams params = new UpdateEventsPriorityParams();
                        params.setPriorityLevel(priority);
                        params.setUpdateDate(DateUtils.now());
                        ArrayList<String> localIds = new ArrayList<>();
                        for (Event event : changed) {
                            localIds.add(event.getLocalId());
                        }
                        // Local ids are joined with commas, so ids a and b become the single
                        // string "a,b".
                        params.setLocalIds(TextUtils.join(",", localIds.toArray()));

                        //init cookie
                        String cookie = CookieHelper.getCookie(sc.user.getGuid(), params.getPriorityLevel());
                        // The action runs on the io scheduler and its results arrive on the main
                        // thread. The subscription is stored on the shared SyncManager, and
                        // BatchPriorityStartAction receives the same local ids when the
                        // subscription starts.
                        sc.subscription = Observable.create(new UpdateEventsPriorityAction(SyncManager.runner, params, cookie, changed))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new BatchPriorityStartAction(sc, localIds))
                                .subscribe(new BatchPriorityErrorSubscriber(sc, new BatchPrioritySubscriber(sc)));
                    }
                });
                break;
            case R.id.iv_move:
                DialogHelper.showPureListDialog(getContext(), new DialogHelper.ListPickListener() {
                    @Override
                    public void onListPicked(DetailedList list) {
                        List<Event> events = adapter.selectedEvents;
                        for (int i = 0; i < events.size(); i++) {
                            // A null list clears the event's list id to null, while the request
                            // below sends an empty string for the same case.
                            events.get(i).setDetailedListId(null == list ? null : list.getUuid());
                        }
                        //收集
                        ArrayList<Event> changed = new ArrayList<>();
                        for (int i = 0; i < events.size(); i++) {
                            Event event = events.get(i);
                            Event old = App.getEventDao().queryBuilder()
                                    .where(EventDao.Properties.LocalId.eq(event.getLocalId()))
                                    .unique();
                            if (null == old) {
                                continue;
                            }
                            //需要更新
                            if (old.getDataStatus() == 0) {
                                changed.add(event);
                                event.setDataStatus(3);
                            }
                            event.setUpdateDate(DateUtils.now());
                            EventHelper.updateEvent(event);
                        }
                        EventBus.getDefault().post(new CrudEvent());
                        //退出编辑模式
                        setEditMode(false);

                        SyncManager sc = SyncManager.getInstance();
                        //是否正在进行同步操作
                        if (sc.isRunning()) {
                            return;
                        }
                        if (changed.size() <= 0) {
                            Logger.log("Sync", "\t批量操作状态为修改的事件数量为0");
                            return;
                        }
                        sc.user = UserManager.getInstance().getUser();
                        UpdateEventsDetailedListParams params = new UpdateEventsDetailedListParams();
                        // Sent as an empty string when the events were moved out of any list; the
                        // cookie below is built from this same value.
                        params.setDetailedListId(null == list ? "" : list.getUuid());
                        params.setUpdateDate(DateUtils.now());
                        ArrayList<String> localIds = new ArrayList<>();
                        for (Event event : changed) {
                            localIds.add(event.getLocalId());
                        }
                        params.setLocalIds(TextUtils.join(",", localIds.toArray()));

                        //init cookie
                        String cookie = CookieHelper.getCookie(sc.user.getGuid(), params.getDetailedListId());
                        // Same threading and subscription handling as the priority batch, but with
                        // the detailed-list action, start action and subscribers.
                        sc.subscription = Observable.create(new UpdateChildEventsDetailedAction(SyncManager.runner, params, cookie, changed))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new BatchEditListStartAction(sc, localIds))
                                .subscribe(new BatchEnclosureErrorSubscriber(sc, new BatchEnclosureSubscriber(sc)));
                    }
                }, null, true);
                break;
            case R.id.iv_delete:
                // Nothing is deleted until the user confirms in the dialog.
                DialogHelper.showOkDialog(getContext(), "", "是否删除所选待办事项？", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        List<Event> selected = adapter.selectedEvents;
                        int storeStatus = EventHelper.defaultStatus;
                        // When no user is logged in, each event is removed with
                        // deleteEventCascade. Otherwise each event's child events, found by its
                        // local id, are deleted one by one before removeEvent handles the event
                        // itself.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            for (Event event : selected) {
                                EventHelper.deleteEventCascade(event);
                            }
                        } else {
                            for (int i = 0; i < selected.size(); i++) {
                                Event event = selected.get(i);
                                List<ChildEvent> children = App.getChildEventDao().queryBuilder()
                                        .where(ChildEventDao.Properties.LocalEventId.eq(event.getLocalId()))
                                        .list();
                                for (int j = 0; j < children.size(); j++) {
                                    EventHelper.deleteChildEvent(children.get(j));
                                }
                                EventHelper.removeEvent(event);
                            }
                        }
                        // After the deletes, widgets are refreshed and a CrudEvent is posted. The
                        // buttons are updated from the old selection before setEditMode(false),
                        // and a sync is then started whether or not the user is logged in.
                        WidgetUpdater.refreshAll();
                        EventBus.getDefault().post(new CrudEvent());
                        updateActionButtons();
                        setEditMode(false);
                        SyncManager.getInstance().start();
                    }
                });
                break;
        }
    }

    public void updateActionButtons() {
        // Any non-empty selection marks the check-all icon as selected and enables priority, move
        // and delete; an empty one reverses all four.
        boolean show = adapter.selectedEvents.size() != 0;
        mIvCheckall.setSelected(show);
        mIvPriority.setEnabled(show);
        mIvMove.setEnabled(show);
        mIvDelete.setEnabled(show);
    }

    //endregion

    /**
     * Callback of the list menu (TodoMenuDialog); its click listeners reach this page through
     * fragment.
     */
    public abstract static class DetailedListHandler implements DialogHelper.VipDialogCallback {
        public final TodoFragment fragment;

        /**
         * Keeps the page reachable from handler code; the anonymous subclass in onViewClicked
         * calls the enclosing fragment's methods directly.
         */
        public DetailedListHandler(TodoFragment fragment) {
            this.fragment = fragment;
        }
    }
}
