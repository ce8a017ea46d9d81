/*
 * Stand-in for FloatWindow 1.0.x (com.yhao.floatwindow.FloatWindow), which no registry here serves:
 * builds a view into a window of its own over other apps (the overlay permission is the caller's
 * to ask for) and keeps each built window under its tag, one window a tag.
 */
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {

    private static Map<String, IFloatWindow> mFloatWindowMap;

    /**
     * @return the window built under this tag, or null when there is none
     */
    public static IFloatWindow get(String tag) {
        return mFloatWindowMap == null ? null : mFloatWindowMap.get(tag);
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    public static class B {
        Context mApplicationContext;
        View mView;
        int mWidth;
        int mHeight;
        int xOffset;
        int yOffset;
        boolean mDesktopShow;
        int mMoveType;
        int mSlideLeftMargin;
        int mSlideRightMargin;
        long mDuration = 300;
        TimeInterpolator mInterpolator;
        String mTag;

        B(Context applicationContext) {
            mApplicationContext = applicationContext;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        public B setX(int x) {
            xOffset = x;
            return this;
        }

        public B setY(int y) {
            yOffset = y;
            return this;
        }

        /**
         * @param show false hides the window while none of the app's activities is started
         */
        public B setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            mMoveType = moveType;
            mSlideLeftMargin = slideLeftMargin;
            mSlideRightMargin = slideRightMargin;
            return this;
        }

        /**
         * @param duration length of the slide to the side, in milliseconds
         */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        /**
         * Shows the window and keeps it under its tag.
         */
        public void build() {
            if (mFloatWindowMap == null) {
                mFloatWindowMap = new HashMap<>();
            }
            if (mFloatWindowMap.containsKey(mTag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (mView == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            mFloatWindowMap.put(mTag, new IFloatWindowImpl(this));
        }
    }
}
