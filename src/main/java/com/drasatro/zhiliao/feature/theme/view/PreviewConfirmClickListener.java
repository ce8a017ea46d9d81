/*
 * Sends a debounced click on the confirm button to ThemePreviewFragment.onViewClicked, which saves
 * the previewed theme, posts ThemeChangedEvent and closes the preview.
 */
package com.drasatro.zhiliao.feature.theme.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PreviewConfirmClickListener extends DebouncingOnClickListener {
    public final ThemePreviewFragment fragment;

    public PreviewConfirmClickListener(ThemePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
