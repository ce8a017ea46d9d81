/*
 * Passes a debounced click on the theme screen's back view to ThemeFragment.onViewClicked. That
 * method takes no argument, so the clicked view is dropped.
 */
package com.drasatro.zhiliao.feature.theme.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ThemeBackClickListener extends DebouncingOnClickListener {
    public final ThemeFragment fragment;

    public ThemeBackClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked();
    }
}
