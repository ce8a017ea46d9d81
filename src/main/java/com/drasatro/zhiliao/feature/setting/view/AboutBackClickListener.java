/*
 * Forwards a debounced click on the About screen's back view to AboutFragment.onViewClicked, which
 * switches on the view id to close the screen.
 */
package com.drasatro.zhiliao.feature.setting.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboutBackClickListener extends DebouncingOnClickListener {
    public final AboutFragment fragment;

    public AboutBackClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
