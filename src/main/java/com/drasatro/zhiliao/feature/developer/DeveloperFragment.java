/*
 * Developer-mode settings page that shows whether the app may draw overlay windows and lets the
 * user leave developer mode. The switch starts from the current overlay permission, and later
 * changes go to FloatWindowCheckListener. The exit and back views both arrive at onViewClicked,
 * which tells them apart by view id.
 */
package com.drasatro.zhiliao.feature.developer;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;

import org.greenrobot.eventbus.EventBus;

import app.util.KeyValueStore;

import app.ui.base.BaseFragment;

import app.event.DeveloperModeEvent;

import devmode.FloatWindowCheckListener;

public class DeveloperFragment extends BaseFragment{

    public static final int REQUEST_CODE = 0;

    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.switch_float_window)
    public Switch mSwFlatWindow;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachToSwipeBack(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_developer, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        applyStatusBarPadding(mToolbar);
        mTvTitle.setText("开发者模式");
        // The overlay permission check only exists from API 23 onward, so on older versions the
        // switch always starts unchecked.
        mSwFlatWindow.setChecked(Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(_mActivity));
        mSwFlatWindow.setOnCheckedChangeListener(new FloatWindowCheckListener(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                // Stores developer_model as false and broadcasts DeveloperModeEvent so other
                // screens can react. With no break, control then falls into the iv_back case and
                // pops the page.
                KeyValueStore.putValue("developer_model", false);
                EventBus.getDefault().post(new DeveloperModeEvent());
                // 退出后同样关闭页面
            case R.id.iv_back:
                pop();
                break;
        }
    }
}
