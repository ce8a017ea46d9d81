/*
 * Stand-in for AndroidSwipeLayout 1.2.0 (com.daimajia.swipe.SwipeLayout), which no registry here
 * serves: a row whose last child (the surface) can be dragged left to uncover its first child (the
 * bottom view), which stays laid out at the right edge. A release past half the bottom view's
 * width, or a fling to the left, opens the row; otherwise it closes. Every layout pass puts the
 * surface back in the closed place and then calls the OnLayout listeners, which may reopen it.
 * Swipe listeners hear onStartOpen when a move towards open starts from rest, onOpen when the row
 * is fully open and onClose when it is fully closed.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Has one drag direction and one show mode, whereas the library's SwipeLayout lets a row choose
 * its drag edges and how the bottom view is shown.
 */
public class SwipeLayout extends FrameLayout {
    private static final int CLOSE = 0;
    private static final int MIDDLE = 1;
    private static final int OPEN = 2;

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    /**
     * Moves reported since the row last came to rest; the first one of a move towards open tells
     * onStartOpen.
     */
    private int eventCounter = 0;

    /**
     * Declares three callbacks only; the library's SwipeListener also has onStartClose, onUpdate
     * and onHandRelease, so nothing here hears a close begin or a release.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void addOnLayoutListener(OnLayout l) {
        onLayoutListeners.add(l);
    }

    /**
     * @param smooth slide there instead of jumping
     * @param notify when jumping, tell the swipe listeners (a slide always tells them)
     */
    public void open(boolean smooth, boolean notify) {
        moveSurface(openLeft(), smooth, notify);
    }

    public void close(boolean smooth, boolean notify) {
        moveSurface(closedLeft(), smooth, notify);
    }

    private void moveSurface(int left, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, left, surface.getTop());
        } else {
            int dx = left - surface.getLeft();
            surface.offsetLeftAndRight(dx);
            if (notify) {
                dispatchSwipeEvent(dx < 0);
            }
        }
        invalidate();
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int openLeft() {
        View bottom = getBottomView();
        return getPaddingLeft() - (bottom == null ? 0 : bottom.getMeasuredWidth());
    }

    private int getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null || surface.getLeft() == closedLeft()) {
            return CLOSE;
        }
        if (surface.getLeft() == openLeft()) {
            return OPEN;
        }
        return MIDDLE;
    }

    private void dispatchSwipeEvent(boolean opening) {
        int status = getOpenStatus();
        eventCounter++;
        if (eventCounter == 1 && opening) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onStartOpen(this);
            }
        }
        if (status == CLOSE) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onClose(this);
            }
            eventCounter = 0;
        } else if (status == OPEN) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                l.onOpen(this);
            }
            eventCounter = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int r = right - left - getPaddingRight();
            bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
        }
        View surface = getSurfaceView();
        if (surface != null) {
            surface.offsetLeftAndRight(closedLeft() - surface.getLeft());
        }
        for (OnLayout l : onLayoutListeners) {
            l.onLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept) {
            requestParentDisallowIntercept();
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            requestParentDisallowIntercept();
        }
        return true;
    }

    private void requestParentDisallowIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView() && getBottomView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return closedLeft() - openLeft();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(openLeft(), Math.min(left, closedLeft()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchSwipeEvent(dx < 0);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = releasedChild.getLeft();
            boolean open = xvel < -dragHelper.getMinVelocity()
                    || (xvel <= dragHelper.getMinVelocity() && left < (closedLeft() + openLeft()) / 2);
            dragHelper.settleCapturedViewAt(open ? openLeft() : closedLeft(), releasedChild.getTop());
            invalidate();
        }
    }
}
