/*
 * Finds the About screen's views in the inflated layout and stores four of them in AboutFragment's
 * fields. It gives each of the six clickable views a debouncing listener that calls onViewClicked.
 * It also keeps those six views so unbind can detach their listeners and drop every reference to
 * the fragment.
 */
package com.drasatro.zhiliao.feature.setting.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment target;

    public View versionView;

    public View tv1View;

    public View tv2View;

    public View backView;

    public View gradeView;

    public View recorderView;

    /**
     * Utils.findRequiredView and castView throw an IllegalStateException when an id is missing or
     * a view has the wrong type. The exception names the field or method from the description
     * string, so a mismatched layout fails when the view is created.
     */
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        // the title view is only checked; the fragment keeps no field for it
        Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onViewClicked'");
        target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        versionView = view;
        view.setOnClickListener(new AboutVersionClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
        target.mTv1 = Utils.castView(view, R.id.tv_1, "field 'mTv1'", TextView.class);
        tv1View = view;
        view.setOnClickListener(new AboutTv1ClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onViewClicked'");
        target.mTv2 = Utils.castView(view, R.id.tv_2, "field 'mTv2'", TextView.class);
        tv2View = view;
        view.setOnClickListener(new AboutTv2ClickListener(target));

        // Back, grade and recorder have no fragment field. They are looked up only to receive
        // click listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new AboutBackClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_grade, "method 'onViewClicked'");
        gradeView = view;
        view.setOnClickListener(new AboutGradeClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_recorder, "method 'onViewClicked'");
        recorderView = view;
        view.setOnClickListener(new AboutRecorderClickListener(target));
    }

    @Override
    public final void unbind() {
        AboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvVersion = null;
        target.mTv1 = null;
        target.mTv2 = null;

        versionView.setOnClickListener(null);
        versionView = null;
        tv1View.setOnClickListener(null);
        tv1View = null;
        tv2View.setOnClickListener(null);
        tv2View = null;
        backView.setOnClickListener(null);
        backView = null;
        gradeView.setOnClickListener(null);
        gradeView = null;
        recorderView.setOnClickListener(null);
        recorderView = null;
    }
}
