/*
 * Binds AppWidgetVIPFragment's single confirm button to a debouncing listener that calls the
 * fragment's onViewClicked, and detaches it again on unbind.
 */
package com.drasatro.zhiliao.appwidget;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class AppWidgetVIPFragment_ViewBinding implements Unbinder {
    public AppWidgetVIPFragment target;

    public View confirmView;

    public AppWidgetVIPFragment_ViewBinding(final AppWidgetVIPFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if tv_confirm is absent from the layout; the view is stored so unbind
        // can clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new ConfirmClickListener(target));
    }

    @Override
    public void unbind() {
        AppWidgetVIPFragment target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }

    /**
     * Holds the fragment and forwards each accepted click to it.
     */
    public static final class ConfirmClickListener extends DebouncingOnClickListener {
        public final AppWidgetVIPFragment fragment;

        public ConfirmClickListener(AppWidgetVIPFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            fragment.onViewClicked(view);
        }
    }
}
