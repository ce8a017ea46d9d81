/*
 * Hosts the theme picker by inflating a single container layout. It loads ThemeFragment into it
 * only on a fresh start and sets a light-mode status bar each time the activity starts.
 */
package com.drasatro.zhiliao.feature.theme.view;

import android.os.Bundle;

import com.drasatro.zhiliao.R;

import app.ui.base.BaseActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ThemeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, new ThemeFragment());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
}
