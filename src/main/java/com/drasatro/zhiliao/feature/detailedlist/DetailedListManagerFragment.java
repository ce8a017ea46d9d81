/*
 * Shows the user's detailed lists on a swipe-back page. The layout is inflated and bound through
 * ButterKnife, and a DetailedListAdapter is attached to the RecyclerView before the presenter is
 * asked to load lists. The presenter reports back through showList, which hands the data to the
 * adapter. EventBus events delivered on the main thread reload the lists on a refresh and close
 * the page after a login succeeds. The back arrow also closes the page. Registration happens in
 * onViewCreated and is undone in onDestroyView, so events only reach the fragment while it has a
 * view.
 */
package com.drasatro.zhiliao.feature.detailedlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.mvp.BasePresenter;
import app.ui.base.BaseFragment;

import app.event.LoginSuccessEvent;
import app.event.RefreshEvent;

import listmanager.DetailedListAdapter;
import listmanager.DetailedListItemListener;
import listmanager.DetailedListPresenter;
import listmanager.DetailedListView;
import listmanager.IDetailedListPresenter;

/**
 * 列表管理Fragment
 */
public class DetailedListManagerFragment extends BaseFragment implements DetailedListView {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Created in onViewCreated; showList writes into it, so it must exist before the presenter
     * delivers any data.
     */
    public DetailedListAdapter adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        return attachToSwipeBack(LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_recyclerview, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
        applyStatusBarPadding(mToolbar);
        mTvTitle.setText(getString(R.string.detailed_list));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DetailedListAdapter();
        mRecyclerView.setAdapter(adapter);
        ((IDetailedListPresenter) presenter).loadLists();
        adapter.itemListener = new DetailedListItemListener(this);
        // Records a Umeng analytics event each time this view is created.
        MobclickAgent.onEvent(_mActivity, "manager_list_count");
    }

    @Override
    public final void showList(List<DetailedList> list) {
        adapter.setData(list);
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter is built with this fragment as its DetailedListView, which is what
        // receives showList.
        return new DetailedListPresenter(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so the reload starts from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        ((IDetailedListPresenter) presenter).loadLists();
    }

    /**
     * Closes this page as soon as a login succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        pop();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        pop();
    }
}
