/*
 * Forwards a debounced click on the rating entry to AboutFragment.onViewClicked, which opens the
 * rating dialog through DialogHelper.
 */
package com.drasatro.zhiliao.feature.setting.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AboutGradeClickListener extends DebouncingOnClickListener {
    public final AboutFragment fragment;

    public AboutGradeClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
