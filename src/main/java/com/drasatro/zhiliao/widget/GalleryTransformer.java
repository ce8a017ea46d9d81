package com.drasatro.zhiliao.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 0.9f;
    private static final float MAX_ALPHA = 0.5f;

    /**
     * Alpha rises linearly from 0.5 at the edges to 1 at the centre. For example, position -0.5
     * gives 0.5 + 0.5 * 0.5 = 0.75.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        // Off-screen pages rest at the minimum scale and alpha, so pages that come into view start
        // from the same state.
        if (position < -1 || position > 1) {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else { // [-1,1]

            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MAX_SCALE, 1 - Math.abs(position));

            // Scale the page down (between MAX_SCALE and 1)
            page.setScaleX(scaleFactor);
            // 1 - |position| drops below 0.9 once |position| > 0.1. Scale is therefore 0.9 for
            // most of a swipe.
            page.setScaleY(scaleFactor);

            // Fade the page relative to its position.
            page.setAlpha( MAX_ALPHA +
                    ( (position <= 0 ? position + 1 : 1 - position) * (1 - MAX_ALPHA) ));
        }
    }
}
