/*
 * Shows eight theme choices in a two-column grid and marks the one saved under the "theme" key.
 * onViewCreated builds the list, reads the saved id into the adapter and registers on the default
 * EventBus, and onDestroyView unregisters. When a ThemeChangedEvent arrives, onEvent rereads the
 * stored id and redraws the grid. A choice confirmed on the preview screen therefore appears
 * without rebuilding the list.
 */
package com.drasatro.zhiliao.feature.theme.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.KeyValueStore;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.event.ThemeChangedEvent;

import model.ThemeItem;

import adapters.ThemeAdapter;
import adapters.ThemeClickListener;

public class ThemeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created in onViewCreated. onEvent dereferences it, and events arrive only between the
     * register there and the unregister in onDestroyView.
     */
    public ThemeAdapter adapter;
    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    /**
     * Result when nothing is stored under "theme". ThemePreviewFragment also treats this id as the
     * default theme.
     */
    public static final int DEFAULT_THEME = 0x00000000;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThemeChangedEvent event) {
        getActivity();
        // The stored value is cast to Integer, so "theme" must hold an int. With nothing stored
        // the result is DEFAULT_THEME, 0.
        int selectedTheme = (Integer) KeyValueStore.getValue("theme", DEFAULT_THEME);
        adapter.selectedTheme = selectedTheme;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recyclerview, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must stay paired with the unregister in onDestroyView. EventBus throws when the
        // same subscriber registers twice.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        mTvTitle.setText(R.string.setting_theme);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ThemeAdapter();
        mRecyclerView.setAdapter(adapter);
        List<ThemeItem> themeItems = new ArrayList<>();
        themeItems.add(new ThemeItem(R.drawable.theme_gradient_1, R.color.app_color_theme_1, getResources().getString(R.string.theme_1)));
        themeItems.add(new ThemeItem(R.drawable.theme_gradient_2, R.color.app_color_theme_2, getResources().getString(R.string.theme_2)));
        themeItems.add(new ThemeItem(R.drawable.theme_gradient_3, R.color.app_color_theme_3, getResources().getString(R.string.theme_3)));
        themeItems.add(new ThemeItem(R.drawable.theme_gradient_4, R.color.app_color_theme_4, getResources().getString(R.string.theme_4)));
        themeItems.add(new ThemeItem(R.drawable.theme_gradient_5, R.color.app_color_theme_5, getResources().getString(R.string.theme_5)));
        themeItems.add(new ThemeItem(R.drawable.theme_gradient_6, R.color.app_color_theme_6, getResources().getString(R.string.theme_6)));
        themeItems.add(new ThemeItem(R.drawable.theme_gradient_7, R.color.app_color_theme_7, getResources().getString(R.string.theme_7)));
        themeItems.add(new ThemeItem(R.drawable.theme_gradient_8, R.color.app_color_theme_8, getResources().getString(R.string.theme_8)));
        adapter.setNewData(themeItems);
        getActivity();
        int selectedTheme = (Integer) KeyValueStore.getValue("theme", DEFAULT_THEME);
        adapter.selectedTheme = selectedTheme;
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new ThemeClickListener(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // Finishes the hosting activity rather than popping a fragment. In ThemeActivity this
        // fragment is the root, so the whole picker closes.
        _mActivity.finish();
    }
}
