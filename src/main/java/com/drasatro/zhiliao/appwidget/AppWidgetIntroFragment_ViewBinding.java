/*
 * Wires AppWidgetIntroFragment's views the way ButterKnife.bind expects: the constructor looks up
 * the four fields and the two click targets in the inflated view, and unbind clears them again.
 * Each click target gets its own debouncing listener that forwards to the fragment's
 * onViewClicked, which tells the buttons apart by view id.
 */
package com.drasatro.zhiliao.appwidget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class AppWidgetIntroFragment_ViewBinding implements Unbinder {
    public AppWidgetIntroFragment target;

    public View ivBackView;

    public View confirmView;

    public AppWidgetIntroFragment_ViewBinding(final AppWidgetIntroFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field, when the id is missing from the
        // layout, so a renamed id fails at bind time instead of leaving a null field.
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView also checks that the found view is a ViewPager.
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mViewIndicator1 = Utils.findRequiredView(source, R.id.view_indicator_1, "field 'mViewIndicator1'");
        target.mViewIndicator2 = Utils.findRequiredView(source, R.id.view_indicator_2, "field 'mViewIndicator2'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The view is kept so unbind can detach its listener.
        ivBackView = view;
        view.setOnClickListener(new IvBackClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new ConfirmClickListener(target));
    }

    @Override
    public void unbind() {
        AppWidgetIntroFragment target = this.target;
        // A second unbind call throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mViewPager = null;
        target.mViewIndicator1 = null;
        target.mViewIndicator2 = null;

        // Removing the listeners drops their reference to the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }

    public static final class IvBackClickListener extends DebouncingOnClickListener {
        public final AppWidgetIntroFragment fragment;

        public IvBackClickListener(AppWidgetIntroFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            fragment.onViewClicked(view);
        }
    }

    public static final class ConfirmClickListener extends DebouncingOnClickListener {
        public final AppWidgetIntroFragment fragment;

        public ConfirmClickListener(AppWidgetIntroFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            fragment.onViewClicked(view);
        }
    }
}
