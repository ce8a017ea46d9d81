/*
 * Binds a QDWebExplorerFragment's top bar: the constructor finds the required view with id topbar
 * in the source view and casts it to QMUITopBarLayout, naming the field mTopBarLayout in any
 * lookup or cast error.
 */
package com.drasatro.zhiliao.feature;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class QDWebExplorerFragment_ViewBinding implements Unbinder {
    public QDWebExplorerFragment_ViewBinding(final QDWebExplorerFragment fragment, View source) {

        View view;
        view = Utils.findRequiredView(source, R.id.topbar, "field 'mTopBarLayout'");
        QMUITopBarLayout topBarLayout = Utils.castView(view, R.id.topbar, "field 'mTopBarLayout'", QMUITopBarLayout.class);
        // The fragment has no field to receive the top bar.
        throw null;
    }

    @Override
    public void unbind() {
        // Every call throws, whatever state the binding is in.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
