/*
 * Wires the activity's RecyclerView field to the view with id recyclerView when ButterKnife binds
 * the activity, and nulls that field again on unbind.
 */
package com.drasatro.zhiliao.feature.miuiwidget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.drasatro.zhiliao.R;

public class DetailListDialogActivity_ViewBinding implements Unbinder {
    public DetailListDialogActivity target;

    public DetailListDialogActivity_ViewBinding(DetailListDialogActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and castView checks that
        // the view is a RecyclerView.
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        DetailListDialogActivity target = this.target;
        // target is cleared on the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
