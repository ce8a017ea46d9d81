package com.drasatro.zhiliao.feature.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.umeng.analytics.MobclickAgent;

import app.util.EditTextUtils;

import app.mvp.BasePresenter;
import app.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.event.CrudEvent;

import search.SearchEditorActionListener;
import search.SearchItemListener;
import search.SearchPresenter;
import search.SearchPresenterImpl;
import search.SearchView;

import app.ui.base.DensityUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class SearchFragment extends BaseFragment implements SearchView {
    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.ll_search)
    public QMUILinearLayout mLlSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_input)
    public EditText mEtInput;
    public TodoEventAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and wrapped by attachToSwipeBack, which is the
        // view returned.
        return attachToSwipeBack(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search, null));
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        // Must run before applyStatusBarPadding and any other use of the bound fields.
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);

        QMUIKeyboardHelper.showKeyboard(mEtInput, true);

        // Corner radius 5 dp, shadow elevation 20 dp and full shadow alpha, converted to pixels
        // for the current density.
        mLlSearch.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(), 20), 1.0F);
        mLlSearch.setShadowColor(0xFFB9B9B9);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; results arrive later through appendSearchResults.
        adapter = new TodoEventAdapter(new ArrayList<>(), _mActivity);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new SearchItemListener(this));

        mEtInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        MobclickAgent.onEvent(_mActivity, "search_count");
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SearchPresenterImpl(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden through onBackPressedSupport, whose return value is
                // ignored; pop then removes this fragment.
                onBackPressedSupport();
                pop();
                break;
            case R.id.iv_search:
                String text = EditTextUtils.getText(mEtInput);
                ((SearchPresenter) presenter).search(text);
                break;
        }
    }

    @Override
    public final void appendSearchResults(List<Event> eventList) {
        // Clearing first makes each result set replace the previous one instead of accumulating.
        adapter.setNewData(null);
        // 追加结果并通知列表插入的区间（位置需计入头部数量）
        adapter.addData(eventList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CrudEvent crudEvent) {
        // Open swipe rows are closed before the refreshed data is bound.
        adapter.swipeManager.closeAllItems();
        ((SearchPresenter) presenter).refresh();
    }

    @Override
    public final boolean onBackPressedSupport() {
        // The keyboard is hidden before the default back handling runs.
        QMUIKeyboardHelper.hideKeyboard(mEtInput);
        return super.onBackPressedSupport();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated, so a recreated view does not register twice.
        EventBus.getDefault().unregister(this);
    }
}
