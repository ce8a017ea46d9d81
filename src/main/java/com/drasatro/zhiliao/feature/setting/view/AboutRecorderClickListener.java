/*
 * Forwards a debounced click on the filing-record entry to AboutFragment.onViewClicked, which
 * opens that site in a browser or WebActivity.
 */
package com.drasatro.zhiliao.feature.setting.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboutRecorderClickListener extends DebouncingOnClickListener {
    public final AboutFragment fragment;

    public AboutRecorderClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
