/*
 * Binds ThemeFragment's toolbar, grid and title from the inflated layout. It gives the back view a
 * debouncing listener that calls onViewClicked, and unbind reverses both steps.
 */
package com.drasatro.zhiliao.feature.theme.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class ThemeFragment_ViewBinding implements Unbinder {
    public ThemeFragment target;

    public View backView;

    /**
     * A missing id, or a view that is not a RecyclerView or TextView where cast, makes Utils throw
     * an IllegalStateException naming the field. The layout and fragment must stay in step.
     */
    public ThemeFragment_ViewBinding(final ThemeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = view;
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = Utils.castView(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new ThemeBackClickListener(target));
    }

    @Override
    public final void unbind() {
        ThemeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
