/*
 * A swipe-back fragment showing the widget configuration layout, whose only action is the confirm
 * button. That button pushes a VIPFragment with the same arguments as the intro screen's confirm
 * button. WidgetConfigActivity loads this fragment as its root for users who are not VIP.
 */
package com.drasatro.zhiliao.appwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.feature.vip.VIPFragment;

import app.ui.base.BaseFragment;

public class AppWidgetVIPFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, then wraps the view for swipe-back.
        View view = inflater.from(getActivity()).inflate(R.layout.activity_widget_config, null);
        return attachToSwipeBack(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding installs the tv_confirm click listener through AppWidgetVIPFragment_ViewBinding.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                start(VIPFragment.newInstance(12,"小部件"));
                break;

        }
    }
}
