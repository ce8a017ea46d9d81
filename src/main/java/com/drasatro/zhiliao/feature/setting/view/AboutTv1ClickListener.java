/*
 * Forwards a debounced click on the first underlined label to AboutFragment.onViewClicked, which
 * opens the terms page in WebActivity.
 */
package com.drasatro.zhiliao.feature.setting.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboutTv1ClickListener extends DebouncingOnClickListener {
    public final AboutFragment fragment;

    public AboutTv1ClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
