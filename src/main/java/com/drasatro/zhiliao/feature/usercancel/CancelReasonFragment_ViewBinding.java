/*
 * Fills CancelReasonFragment's view fields with views found by id in the inflated layout, and
 * routes clicks on the submit and back views to the fragment's onViewClicked. findRequiredView
 * fails when an id is absent, and castView fails when a view has the wrong type, each naming the
 * field in its message. unbind reverses this by clearing the fields and click listeners. Calling
 * unbind a second time throws.
 */
package com.drasatro.zhiliao.feature.usercancel;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatro.zhiliao.R;

public class CancelReasonFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the marker that bindings were already cleared.
     */
    public CancelReasonFragment target;

    /**
     * Kept only so unbind can detach this view's click listener.
     */
    public View viewSubmit;
    public View viewBack;

    public CancelReasonFragment_ViewBinding(final CancelReasonFragment target, View source) {
        this.target = target;

        // Reused for views that need both a field and a click listener.
        View view;
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mRadioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'"), R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mEtContent = Utils.castView(Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewSubmit = view;
        // The listener extends DebouncingOnClickListener, which filters rapid repeat clicks before
        // calling doClick.
        view.setOnClickListener(new SubmitClickListener(target));
        target.mSpaceKeyboard = Utils.castView(Utils.findRequiredView(source, R.id.space_keyboard, "field 'mSpaceKeyboard'"), R.id.space_keyboard, "field 'mSpaceKeyboard'", Space.class);
        target.mScrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // The back view gets a click listener but no field in the fragment.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new BackClickListener(target));
    }

    @Override
    public void unbind() {
        CancelReasonFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mRadioGroup = null;
        target.mEtContent = null;
        target.mTvSubmit = null;
        target.mSpaceKeyboard = null;
        target.mScrollView = null;

        // Detaching the listeners drops their references to the fragment held by the views.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }

    /**
     * Both listener classes pass the clicked view on, so onViewClicked can switch on its id.
     */
    private static final class SubmitClickListener extends DebouncingOnClickListener {
        private final CancelReasonFragment fragment;

        SubmitClickListener(CancelReasonFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View source) {
            this.fragment.onViewClicked(source);
        }
    }

    private static final class BackClickListener extends DebouncingOnClickListener {
        private final CancelReasonFragment fragment;

        BackClickListener(CancelReasonFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View source) {
            this.fragment.onViewClicked(source);
        }
    }
}
