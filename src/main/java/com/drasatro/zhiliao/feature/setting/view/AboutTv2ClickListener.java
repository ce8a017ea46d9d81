/*
 * Forwards a debounced click on the second underlined label to AboutFragment.onViewClicked, which
 * opens the privacy page in WebActivity.
 */
package com.drasatro.zhiliao.feature.setting.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboutTv2ClickListener extends DebouncingOnClickListener {
    public final AboutFragment fragment;

    public AboutTv2ClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
