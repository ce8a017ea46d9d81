/*
 * Shows a paged introduction to the home-screen widget in a fragment wrapped for swipe-back, with
 * a toolbar padded below the status bar and two page indicator views. ButterKnife binds the views.
 * The pager gets an IntroPagerAdapter and an IntroPageChangeListener, and both receive this
 * fragment. The back button pops the fragment and the confirm button pushes a VIPFragment.
 */
package com.drasatro.zhiliao.appwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.vip.VIPFragment;

import app.ui.base.BaseFragment;
import app.widget.intro.IntroPagerAdapter;
import app.widget.intro.IntroPageChangeListener;

public class AppWidgetIntroFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.view_indicator_1)
    public View mViewIndicator1;
    @BindView(R.id.view_indicator_2)
    public View mViewIndicator2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root view takes no layout params from container;
        // attachToSwipeBack then wraps it and its result is what the fragment returns.
        View view = inflater.from(getActivity()).inflate(R.layout.fragment_app_widget_intro, null);
        return attachToSwipeBack(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        // The pager opens on page 0, so the first indicator starts selected; the listener added
        // below receives this fragment for later page changes.
        mViewIndicator1.setSelected(true);
        mViewPager.setAdapter(new IntroPagerAdapter(this));
        mViewPager.addOnPageChangeListener(new IntroPageChangeListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
            case R.id.tv_confirm:
                start(VIPFragment.newInstance(12,"小部件"));
                break;

        }
    }
}
