package com.drasatro.zhiliao.feature.setting.view;

import android.view.View;

import app.init.DebouncingClickListener;

/**
 * Sends clicks on tv_recorder to AboutFragment.onViewClicked, which opens the record filing site.
 */
public final class AboutRecorderClickListener extends DebouncingClickListener {
    public final AboutFragment fragment;

    public AboutRecorderClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
