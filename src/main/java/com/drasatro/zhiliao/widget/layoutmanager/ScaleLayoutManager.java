/*
 * Gives ViewPagerLayoutManager a spacing of item size plus a fixed gap, and shrinks each item by
 * its distance from the middle, clamping at one item length.
 */
package com.drasatro.zhiliao.widget.layoutmanager;

import android.content.Context;
import android.view.View;

/**
 * Shows the middle item at full size; items shrink down to MIN_SCALE as they move one item length
 * away from the middle.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    public static final float MIN_SCALE = 0.8f;

    /**
     * Gap between two items, in pixels.
     */
    public final int itemSpace;

    public ScaleLayoutManager(Context context, int itemSpace, int orientation) {
        super(orientation);
        this.itemSpace = itemSpace;
    }

    @Override
    protected int setInterval() {
        // Example: 600 pixel items with a 20 pixel gap give an interval of 620.
        return itemMain + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, int targetOffset) {
        float scale = 1f;
        if (itemMain > 0) {
            // Linear shrink. Example: itemMain 600 and targetOffset 300 give 1 - 0.5 * 0.2 = 0.9;
            // offsets of 600 or more, either way, give 0.8. The itemMain check keeps the division
            // away from 0 before any item has been measured.
            scale = 1f - Math.min(Math.abs(targetOffset), itemMain) / (float) itemMain * (1f - MIN_SCALE);
        }
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
