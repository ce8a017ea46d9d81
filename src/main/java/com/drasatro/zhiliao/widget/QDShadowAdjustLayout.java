/*
 * Lets one child be moved by touch through a ViewDragHelper. Both interception and touch handling
 * pass events to the helper. The clamp callbacks return the proposed coordinates unchanged, so the
 * child can be placed anywhere, including past the layout's edges.
 */
package com.drasatro.zhiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.drasatro.zhiliao.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * 允许自由拖动 id 为 layout_for_test 的子 View。
 */

public class QDShadowAdjustLayout extends QMUIFrameLayout {

    public ViewDragHelper viewDragHelper;

    public QDShadowAdjustLayout(Context context) {
        this(context, null);
    }

    public QDShadowAdjustLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only this id can be captured; a touch starting on any other child never begins a
                // drag.
                return child.getId() == R.id.layout_for_test;
            }
        };
        viewDragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true claims the whole gesture, so the helper also receives the following move
        // and up events.
        return true;
    }

}
