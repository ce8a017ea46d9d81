/*
 * Sends a debounced click on the preview's back view to ThemePreviewFragment.onViewClicked, which
 * closes the preview without saving anything.
 */
package com.drasatro.zhiliao.feature.theme.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PreviewBackClickListener extends DebouncingOnClickListener {
    public final ThemePreviewFragment fragment;

    public PreviewBackClickListener(ThemePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
