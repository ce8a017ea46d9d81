package com.drasatro.zhiliao.feature.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.UnreadCount;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.DataToParams;
import com.drasatro.zhiliao.data.params.UserInfoParams;
import com.drasatro.zhiliao.feature.account.AccountFragment;
import com.drasatro.zhiliao.feature.calendar.CalendarFragment;
import com.drasatro.zhiliao.feature.detailedlist.DetailedListManagerFragment;
import com.drasatro.zhiliao.feature.dialog.CustomDialog;
import com.drasatro.zhiliao.feature.login.LoginFragment;
import com.drasatro.zhiliao.feature.notification.NotificationFragment;
import com.drasatro.zhiliao.feature.privacy.PrivacyPwdFragment;
import com.drasatro.zhiliao.feature.search.SearchFragment;
import com.drasatro.zhiliao.feature.setting.SettingFragment;
import com.drasatro.zhiliao.feature.todo.TodoFragment;
import com.drasatro.zhiliao.feature.vip.VIPFragment;
import com.drasatro.zhiliao.util.DrawerLayoutHelper;
import com.drasatro.zhiliao.widget.BottomNavigation;
import com.drasatro.zhiliao.widget.MyDrawLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.ui.base.BaseFragment;

import app.mvp.BasePresenter;

import app.sync.SyncManager;
import app.sync.SyncTokenManager;

import app.util.KeyValueStore;
import app.util.MainHandlerHolder;

import main.AddDetailedListClickListener;
import main.BottomNavigationListener;
import main.DetailedListClickListener;
import main.FirstTabClickListener;
import main.MainPresenter;
import main.MainPresenterImpl;
import main.MainView;
import main.SecondTabClickListener;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.user.UserManager;

import app.event.CrudEvent;
import app.event.EmailChangedEvent;
import app.event.DetailedListEvent;
import app.event.LoginSuccessEvent;
import app.event.ShowPageEvent;
import app.event.NotificationReadEvent;
import app.event.UserChangedEvent;

import app.ui.StateDrawableUtil;

import app.log.Logger;
import app.util.AppHooks;
import app.widget.provider.WidgetUpdater;

import image.ImageOptions;

import app.dialog.DialogHelper;
import app.dialog.ReminderAdapter;
import app.dialog.DismissConfirmBinder;

public class MainFragment extends BaseFragment implements MainView {
    private static final String TAG = "MainFragment";
    public ImageView allIconView, collectionIconView, addListIconView;
    public TextView allCountView, collectionCountView;

    public View allItemView, collectionItemView, addListItemView;

    @BindView(R.id.bottom_navigation)
    public BottomNavigation mBottomNavigation;
    @BindView(R.id.drawerLayout)
    public MyDrawLayout mDrawerLayout;
    @BindView(R.id.rv_event_list)
    public RecyclerView mRvEventList;
    @BindView(R.id.iv_setting)
    public ImageView mIvSetting;
    @BindView(R.id.iv_manage_list)
    public ImageView mIvManageList;
    @BindView(R.id.tv_username)
    public TextView mTvUsername;
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.iv_vip_crown)
    public ImageView mIvVipCrown;
    @BindView(R.id.tv_vip_open)
    public TextView mTvVipOpen;
    @BindView(R.id.tv_unread_count)
    public TextView mTvUnreadCount;
    @BindView(R.id.iv_notify)
    public ImageView mIvNotify;
    public ReminderAdapter eventListAdapter;

    public TodoFragment todoFragment;

    public CalendarFragment calendarFragment;
    public final static int DEFAULT_INDEX = 0;
    public UserInfoParams userInfoParams = new UserInfoParams();


    @Override
    public final void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        if (savedInstanceState == null) {
            todoFragment = new TodoFragment();
            calendarFragment = new CalendarFragment();
            loadMultipleRootFragment(R.id.fl_container_main_fragment, DEFAULT_INDEX, todoFragment, calendarFragment);
        } else {
            todoFragment = findChildFragment(TodoFragment.class);
            calendarFragment = findChildFragment(CalendarFragment.class);
        }

        // Analytics starts only once the agreement flag has been stored true. The default of false
        // means a fresh install skips this until the user agrees.
        boolean show_privacy_agreement= (boolean) KeyValueStore.getValue("first_install_agreement",false);
        if(show_privacy_agreement){
            UMConfigure.init(_mActivity,"YOUR_UMENG_APP_KEY" , "Umeng",UMConfigure.DEVICE_TYPE_PHONE, null);
            Logger.handleIntent(_mActivity.getIntent());
        }

        Logger.debug(TAG,"onViewCreated:"+EventBus.getDefault().isRegistered(this));

        // Registration here is paired with the unregister in onDestroyView. EventBus throws if the
        // same subscriber registers twice, so the debug line above logs whether this fragment is
        // already registered.
        EventBus.getDefault().register(this);

        Logger.debug(TAG, "onEnterAnimationEnd");

        mRvEventList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This disables splitting touches across children, so two rows cannot be pressed at once.
        mRvEventList.setMotionEventSplittingEnabled(false);
        eventListAdapter = new ReminderAdapter(1);

        allItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_event_list, null, false);
        allIconView = allItemView.findViewById(R.id.iv_icon);
        allCountView = allItemView.findViewById(R.id.tv_count);
        allIconView.setImageResource(R.mipmap.ic_all);

        collectionItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_event_list, null, false);
        collectionIconView = collectionItemView.findViewById(R.id.iv_icon);
        TextView collectionNameView = collectionItemView.findViewById(R.id.tv_name);
        collectionCountView = collectionItemView.findViewById(R.id.tv_count);
        collectionNameView.setText("收集箱");
        collectionIconView.setImageResource(R.mipmap.ic_collection);

        addListItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_event_list, null, false);
        addListIconView = addListItemView.findViewById(R.id.iv_icon);
        addListIconView.setImageResource(R.mipmap.ic_add_list);
        View addListCountView = addListItemView.findViewById(R.id.tv_count);
        addListCountView.setVisibility(View.GONE);
        TextView addListNameView = addListItemView.findViewById(R.id.tv_name);
        addListNameView.setText("新建清单");

        // Tinting acts on the drawable currently set, so it has to follow the setImageResource
        // calls above.
        StateDrawableUtil.tint(getContext() ,mIvManageList.getDrawable());
        StateDrawableUtil.tint(getContext() ,mIvSetting.getDrawable());
        StateDrawableUtil.tint(getContext() ,allIconView.getDrawable());
        StateDrawableUtil.tint(getContext() ,collectionIconView.getDrawable());
        StateDrawableUtil.tint(getContext() ,addListIconView.getDrawable());

        // Rows appear above the user lists in this order: all, collection, divider. The add-list
        // row always sits below them.
        eventListAdapter.addHeaderView(allItemView);
        eventListAdapter.addHeaderView(collectionItemView);
        eventListAdapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_header_line, null, false));
        eventListAdapter.addFooterView(addListItemView);

        mRvEventList.setAdapter(eventListAdapter);

        // Until the flag is stored true, every entry into this screen calls the upload again.
        boolean uploadIdfa = (boolean) KeyValueStore.getValue("install_upload_idfa", false);
        if (!uploadIdfa) {
            ((MainPresenter) presenter).uploadIdfa();
        }

        DrawerLayoutHelper.setDrawerEdgeSize(mDrawerLayout);

        // Order matters: the remote fetch is started first, then the cached user is drawn at once,
        // the selection is reset, unread count is requested, and local counts and lists are
        // loaded.
        syncUserInfo();
        refreshUserInfo();

        selectAllItem();

        syncRemoteData();

        refreshAll();

        // The cached sync token is cleared on every entry to this screen.
        SyncTokenManager.cachedToken = null;

        mBottomNavigation.setOnItemClickListener(new BottomNavigationListener(this));
        eventListAdapter.setOnItemClickListener(new DetailedListClickListener(this));
        addListItemView.setOnClickListener(new AddDetailedListClickListener(this));
        allItemView.setOnClickListener(new FirstTabClickListener(this));
        collectionItemView.setOnClickListener(new SecondTabClickListener(this));

        MobclickAgent.onEvent(_mActivity, UserManager.getInstance().isLoggedIn() ? "open_app_login_count" : "open_app_notlogin_count");

    }

    public final void refreshUserInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            User user = UserManager.getInstance().getUser();
            mTvUsername.setText(user.getNickname());
            mIvAvatar.setVisibility(View.VISIBLE);
            mIvVipCrown.setVisibility(View.VISIBLE);
            mIvNotify.setVisibility(View.VISIBLE);
            // This load is tied to the application context, not the fragment lifecycle.
            Glide.with(App.appContext)
                    .load(user.getAvatarUrl())
                    .apply(ImageOptions.circle())
                    .into(mIvAvatar);
            if (UserManager.isVip()) {
                mTvVipOpen.setVisibility(View.GONE);
                mIvVipCrown.setImageResource(R.mipmap.ic_vip_crown_blue);
            } else {
                mTvVipOpen.setVisibility(View.VISIBLE);
                mIvVipCrown.setImageResource(R.mipmap.ic_vip_crown_gray);
            }
            ((MainPresenter) presenter).fetchDetailedLists(user.getGuid());
        } else {
            mIvNotify.setVisibility(View.INVISIBLE);
            mTvUnreadCount.setVisibility(View.GONE);
            if(todoFragment.mViewPointer != null){
                todoFragment.mViewPointer.setVisibility(View.GONE);
            }
            mTvVipOpen.setVisibility(View.GONE);
            mTvUsername.setText(R.string.menu_login_and_register);
            mIvAvatar.setVisibility(View.GONE);
            mIvVipCrown.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.mipmap.ic_avatar_not_login).into(mIvAvatar);
        }
    }

    public final void selectAllItem() {
        allItemView.setSelected(true);
        collectionItemView.setSelected(false);
        eventListAdapter.selectedReminders = null;
        eventListAdapter.notifyDataSetChanged();
    }

    public final void switchList(int viewType, @Nullable DetailedList detailedList, boolean switchDrawer) {
        allItemView.setSelected(false);
        collectionItemView.setSelected(false);
        eventListAdapter.selectedReminders = null;
        eventListAdapter.notifyDataSetChanged();
        switch (viewType) {
            case 1:
                allItemView.setSelected(true);
                break;
            case 2:
                collectionItemView.setSelected(true);
                break;
            case 3:
                eventListAdapter.selectedReminders = detailedList;
                eventListAdapter.notifyDataSetChanged();
                break;
        }
        todoFragment.switchList(viewType, detailedList);
        // This toggles the drawer: it closes if open and opens otherwise.
        if (switchDrawer) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        }
    }


    @Override
    public final void showUnreadCount(UnreadCount unreadCount) {
        if (unreadCount.getNotificationCount() > 0) {
            mTvUnreadCount.setVisibility(View.VISIBLE);
            if(todoFragment.mViewPointer != null){
                todoFragment.mViewPointer.setVisibility(View.VISIBLE);
            }
            mTvUnreadCount.setText(String.valueOf(unreadCount.getNotificationCount()));
        } else {
            if(todoFragment.mViewPointer != null){
                todoFragment.mViewPointer.setVisibility(View.GONE);
            }
            mTvUnreadCount.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showUserInfo(User user) {
        // The user is stored before the event is posted so subscribers read the new user.
        UserManager.getInstance().setUser(user);
        EventBus.getDefault().post(new UserChangedEvent());
        refreshUserInfo();
    }

    @Override
    public final void showEmptyGuidCount(long count) {
        // With no local data, no dialog is shown. Any dialog already open is dismissed first.
        if (count > 0L) {
            DialogHelper.dismissAll();
            // Offer to import data created while logged out into the current account
            DialogHelper.showOkDialog(getContext(), "本地数据", "发现本地数据，是否导入到当前账号中",
                    new DialogHelper.ConfirmListener() {
                @Override
                public final void onConfirm() {
                    ((MainPresenter) presenter).assignOwnerToData();
                    // Sync starts right after the import call so the imported data is uploaded.
                    SyncManager.getInstance().start();
                }
            });
        }
    }

    @Override
    public final void start() {
        
    }

    @Override
    public final void showEventCount(long eventCount) {
        allCountView.setText(String.valueOf(eventCount));
    }

    @Override
    public final void showOrphanEventCount(long orphanEventCount) {
        collectionCountView.setText(String.valueOf(orphanEventCount));
    }

    @Override
    public final void onLoggedInResume() {
        syncRemoteData();
    }

    public final void refreshAll() {
        ((MainPresenter) presenter).loadEventCount();
        ((MainPresenter) presenter).loadOrphanEventCount();
        ((MainPresenter) presenter).loadDetailedLists();
    }

    public final void syncRemoteData() {
        if (UserManager.getInstance().isLoggedIn()) {
            ((MainPresenter) presenter).fetchUnreadCount(new DataToParams(), UserManager.getInstance().getUser().getGuid());
        }
    }

    public final void syncUserInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            User user = UserManager.getInstance().getUser();
            // The request carries the cached user's last login date.
            userInfoParams.setLastLoginDate(user.getLastLoginDate());
            ((MainPresenter) presenter).fetchUserInfo(userInfoParams, UserManager.getInstance().getUser().getGuid());
        }
    }


    @Override
    public final void showDetailedLists(List<DetailedList> detailedLists) {
        eventListAdapter.setNewData(detailedLists);
    }


    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    public final void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main, null);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CrudEvent crudEvent) {
        refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationReadEvent event) {
        syncRemoteData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPageEvent event) {
        if (event.type == 1) {
            WidgetUpdater.refreshAll();
        }
        refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        Logger.debug(TAG, "LoginEvent");
        selectAllItem();
        todoFragment.switchList(1, null);
        refreshUserInfo();
        syncRemoteData();
        refreshAll();
        // All login types first reset the view to All. Types 1 and 2 also query the empty-guid
        // count, type 2 additionally shows a dialog that cannot be cancelled, and type 3 only
        // changes the session. Other types get just the common refresh.
        switch (event.type) {
            case 1:
                ((MainPresenter) presenter).queryEmptyGuidCount();
                break;
            case 2:
                ((MainPresenter) presenter).queryEmptyGuidCount();
                SupportActivity activity = _mActivity;
                CustomDialog dialog = new CustomDialog(activity);
                dialog.layoutId = R.layout.dialog_surprise;
                dialog.dimAmount = 0.2F;
                dialog.margin = 40;
                dialog.cancelable = false;
                dialog.convertListener = new DismissConfirmBinder(activity);
                dialog.show();
                break;
            case 3:
                WidgetUpdater.refreshAll();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailedListEvent event) {
        refreshAll();
        // For type 4, the view falls back to All only when the event's list is the one currently
        // shown, which requires event.list to be non-null. Other types select the event's list
        // without touching the drawer.
        if (event.type == 4) {
            if (event.list.equals(todoFragment.currentList)) {
                selectAllItem();
                todoFragment.switchList(1, null);
            }
        } else {
            switchList(3, event.list, false);
        }
        mRvEventList.scrollToPosition(0);
        SyncManager.getInstance().start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmailChangedEvent event) {
        syncUserInfo();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.debug("logcat", "miiui@ eventId MainFragment-onResume ");
        // The lock is checked when the runnable runs 200 ms later, not at resume time, so
        // reporting and the version check are skipped while the privacy lock is up.
        MainHandlerHolder.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!PrivacyPwdFragment.isShowing) {
                    AppHooks.reportForeground();
                    AppHooks.checkVersion(_mActivity);
                }
            }
        }, 200L);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger.debug("logcat", "miiui@ eventId MainFragment-onStart ");
    }

    @OnClick({R.id.tv_vip_open, R.id.iv_setting, R.id.iv_notify, R.id.iv_manage_list, R.id.cl_account,R.id.iv_search})
    public void onViewClicked(View view) {
        BaseFragment fragment;
        switch (view.getId()) {
            case R.id.iv_search:
                fragment = new SearchFragment();
                break;
            case R.id.cl_account:
                // The account row opens the account page when logged in and the login page
                // otherwise.
                if (UserManager.getInstance().isLoggedIn()) {
                    fragment = new AccountFragment();
                } else {
                    fragment = new LoginFragment();
                }
                break;
            case R.id.iv_notify:
                fragment = new NotificationFragment();
                break;
            case R.id.iv_manage_list:
                fragment = new DetailedListManagerFragment();
                break;
            case R.id.tv_vip_open:
                fragment = VIPFragment.newInstance(2, "菜单");
                break;
            case R.id.iv_setting:
                fragment = new SettingFragment();
                break;
            // Unknown ids return without navigating.
            default:
                return;
        }

        start(fragment);
    }
}
