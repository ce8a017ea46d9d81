/*
 * Stand-in for FloatWindow 1.0.x (com.yhao.floatwindow.IFloatWindowImpl), which no registry here
 * serves: the window FloatWindow.B builds. Its view is added to the WindowManager as an overlay at
 * once. With the slide move type it follows a drag and, on release, slides to the nearer side of
 * the screen; a touch that does not move is a click on the view. Without desktop show the view is
 * hidden while none of the app's activities is started.
 */
package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Set;

class IFloatWindowImpl extends IFloatWindow {

    private final FloatWindow.B mB;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mLayoutParams;
    /**
     * Whether the app wants the window shown; show() and hide() set it.
     */
    private boolean isShow;
    private boolean mInForeground = true;
    private final Set<Activity> mStartedActivities = new HashSet<>();

    IFloatWindowImpl(FloatWindow.B b) {
        mB = b;
        mWindowManager = (WindowManager) b.mApplicationContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mLayoutParams.gravity = Gravity.TOP | Gravity.START;
        mLayoutParams.width = b.mWidth;
        mLayoutParams.height = b.mHeight;
        mLayoutParams.x = b.xOffset;
        mLayoutParams.y = b.yOffset;
        if (b.mMoveType == MoveType.slide) {
            b.mView.setOnTouchListener(new SlideTouchListener());
        }
        if (!b.mDesktopShow) {
            ((Application) b.mApplicationContext.getApplicationContext())
                    .registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        }
        mWindowManager.addView(b.mView, mLayoutParams);
        isShow = true;
    }

    @Override
    public void show() {
        isShow = true;
        updateVisibility();
    }

    @Override
    public void hide() {
        isShow = false;
        updateVisibility();
    }

    private void updateVisibility() {
        mB.mView.setVisibility(isShow && mInForeground ? View.VISIBLE : View.INVISIBLE);
    }

    private void slideToSide(final View view) {
        int screenWidth = mB.mApplicationContext.getResources().getDisplayMetrics().widthPixels;
        int endX = mLayoutParams.x + view.getWidth() / 2 < screenWidth / 2
                ? mB.mSlideLeftMargin
                : screenWidth - view.getWidth() - mB.mSlideRightMargin;
        ValueAnimator animator = ValueAnimator.ofInt(mLayoutParams.x, endX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLayoutParams.x = (int) animation.getAnimatedValue();
                mWindowManager.updateViewLayout(view, mLayoutParams);
            }
        });
        animator.setDuration(mB.mDuration);
        if (mB.mInterpolator != null) {
            animator.setInterpolator(mB.mInterpolator);
        }
        animator.start();
    }

    private class SlideTouchListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean moved;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = mLayoutParams.x;
                    startY = mLayoutParams.y;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!moved && Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        moved = true;
                    }
                    if (moved) {
                        mLayoutParams.x = startX + (int) dx;
                        mLayoutParams.y = startY + (int) dy;
                        mWindowManager.updateViewLayout(view, mLayoutParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (moved) {
                        slideToSide(view);
                    } else {
                        view.performClick();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    private class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivities.add(activity);
            mInForeground = true;
            updateVisibility();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedActivities.remove(activity);
            if (mStartedActivities.isEmpty()) {
                mInForeground = false;
                updateVisibility();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
