/*
 * Configuration screen for a newly placed widget: VIP users get an immediate OK result without any
 * UI, and other users see AppWidgetVIPFragment in a container layout.
 */
package com.drasatro.zhiliao.appwidget;

import android.content.Intent;
import android.os.Bundle;

import com.drasatro.zhiliao.R;

import app.ui.base.BaseActivity;

import app.user.UserManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class WidgetConfigActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // VIP users finish the widget configuration at once, others get the upgrade prompt
        if (UserManager.isVip()) {
            // The host passes the new widget's id under "appWidgetId"; -1 is used when the key is
            // absent.
            int appWidgetId = getIntent().getExtras().getInt("appWidgetId", -1);
            Intent intent = new Intent();
            // The id is echoed back with RESULT_OK, which the widget host needs before it keeps
            // the placed widget.
            intent.putExtra("appWidgetId", appWidgetId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setContentView(R.layout.activity_container);
            // After recreation the fragment manager restores the fragment, so it is loaded only on
            // first creation.
            if (savedInstanceState == null) {
                loadRootFragment(R.id.fl_container, new AppWidgetVIPFragment());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
}
