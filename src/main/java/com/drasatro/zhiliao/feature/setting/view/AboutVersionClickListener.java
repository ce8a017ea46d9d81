/*
 * Forwards a debounced tap on the version label to AboutFragment.onViewClicked. Very fast repeats
 * can be filtered out before they reach the tap counter.
 */
package com.drasatro.zhiliao.feature.setting.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboutVersionClickListener extends DebouncingOnClickListener {
    public final AboutFragment fragment;

    public AboutVersionClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
