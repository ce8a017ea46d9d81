/*
 * A two-column grid layout manager that refuses vertical scrolling, so drags do not scroll the
 * list.
 */
package app.event.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不可滚动
 */
public final class NonScrollingGridLayoutManager extends GridLayoutManager {

    public NonScrollingGridLayoutManager(Context context) {
        super(context,2);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
