/*
 * Assigns MainActivity's five view fields from a root view by resource id and clears them again on
 * unbind. Each lookup fails fast with ButterKnife's error naming the field when a view is missing
 * or of the wrong class.
 */
package com.drasatro.zhiliao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // mDebugPanel is declared as View, so unlike the four fields below it is not passed
        // through Utils.castView with a view class.
        target.mDebugPanel = Utils.findRequiredView(source, R.id.debugPanel, "field 'mDebugPanel'");
        target.mRvLogger = Utils.castView(Utils.findRequiredView(source, R.id.rvLogger, "field 'mRvLogger'"), R.id.rvLogger, "field 'mRvLogger'", RecyclerView.class);
        target.mRvSearch = Utils.castView(Utils.findRequiredView(source, R.id.rvSearch, "field 'mRvSearch'"), R.id.rvSearch, "field 'mRvSearch'", RecyclerView.class);
        target.mIvAlwaysDonw = Utils.castView(Utils.findRequiredView(source, R.id.iv_always_down, "field 'mIvAlwaysDonw'"), R.id.iv_always_down, "field 'mIvAlwaysDonw'", ImageView.class);
        target.mEtSearch = Utils.castView(Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'", EditText.class);
    }

    @Override
    public final void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references; any later use of them
        // would hit null.
        target.mDebugPanel = null;
        target.mRvLogger = null;
        target.mRvSearch = null;
        target.mIvAlwaysDonw = null;
        target.mEtSearch = null;
    }
}
