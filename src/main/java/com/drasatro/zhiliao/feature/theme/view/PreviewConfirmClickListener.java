package com.drasatro.zhiliao.feature.theme.view;

import android.view.View;

import app.init.DebouncingClickListener;

/**
 * Sends clicks on btn_confirm to ThemePreviewFragment.onViewClicked, which saves the theme and
 * then pops.
 */
public final class PreviewConfirmClickListener extends DebouncingClickListener {
    public final ThemePreviewFragment fragment;

    public PreviewConfirmClickListener(ThemePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
