/*
 * Binds the preview screen's toolbar, image and confirm button into ThemePreviewFragment. It
 * attaches debouncing listeners to the confirm and back views, both of which call onViewClicked,
 * and unbind clears the fields and listeners.
 */
package com.drasatro.zhiliao.feature.theme.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class ThemePreviewFragment_ViewBinding implements Unbinder {
    public ThemePreviewFragment target;

    public View confirmView;

    public View backView;

    /**
     * findRequiredView and castView throw an IllegalStateException naming the field when an id is
     * absent or a view is not the expected QMUIRadiusImageView2 or Button.
     */
    public ThemePreviewFragment_ViewBinding(final ThemePreviewFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = view;
        view = Utils.findRequiredView(source, R.id.iv_preview, "field 'mIvPreview'");
        target.mIvPreview = Utils.castView(view, R.id.iv_preview, "field 'mIvPreview'", QMUIRadiusImageView2.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new PreviewConfirmClickListener(target));
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new PreviewBackClickListener(target));
    }

    /**
     * Only the first call succeeds, because target is nulled. Clearing both listeners drops the
     * views' references to the fragment.
     */
    @Override
    public final void unbind() {
        ThemePreviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIvPreview = null;
        target.mBtnConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
