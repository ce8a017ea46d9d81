/*
 * Hooks into a RecyclerView in two ways. As its fling listener, it turns a fling into a
 * smoothScrollToPosition that moves by whole items. Its scroll listener waits for scrolling to
 * stop, scrolls the rest of the way to centre, and then reports the page. Both read interval,
 * offset and the current position from the layout manager, so that layout manager must be a
 * ViewPagerLayoutManager.
 */
package com.drasatro.zhiliao.widget.layoutmanager;

import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Settles a RecyclerView laid out by a ViewPagerLayoutManager with an item exactly in the middle,
 * and tells the layout manager's OnPageChangeListener which item that is. A fling moves by whole
 * items.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {

    public RecyclerView recyclerView;

    /**
     * Used only to work out how far a fling would travel; it never moves the view.
     */
    public Scroller scroller;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Set by any real movement, so an idle state after a tap with no drag neither re-centres
        // nor reports a page.
        boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
            ViewPagerLayoutManager.OnPageChangeListener listener = layoutManager.onPageChangeListener;
            if (listener != null) {
                // Every state change is passed on, before any centring starts.
                listener.onPageScrollStateChanged(newState);
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                int delta = layoutManager.getOffsetToCenter();
                // After the centring scroll stops, this runs again with a delta of 0 and reports
                // the page.
                if (delta != 0) {
                    if (layoutManager.getOrientation() == ViewPagerLayoutManager.VERTICAL) {
                        recyclerView.smoothScrollBy(0, delta);
                    } else {
                        recyclerView.smoothScrollBy(delta, 0);
                    }
                } else if (listener != null) {
                    listener.onPageSelected(layoutManager.getCurrentPosition());
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        // interval is 0 before the first layout. Returning false leaves the fling to RecyclerView,
        // and the scroll listener still centres an item once it stops.
        if (layoutManager == null || recyclerView.getAdapter() == null || layoutManager.interval == 0) {
            return false;
        }
        int velocity = layoutManager.getOrientation() == ViewPagerLayoutManager.VERTICAL ? velocityY : velocityX;
        if (Math.abs(velocity) <= recyclerView.getMinFlingVelocity()) {
            return false;
        }
        // Flings from 0 with no bounds, so getFinalX and getFinalY give the natural fling distance
        // in pixels.
        scroller.fling(0, 0, velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int distance = layoutManager.getOrientation() == ViewPagerLayoutManager.VERTICAL
                ? scroller.getFinalY() : scroller.getFinalX();
        // Integer division truncates toward zero. Example: a 950 pixel fling over interval 620
        // moves one item, while a -300 fling moves none and only re-centres.
        recyclerView.smoothScrollToPosition(layoutManager.getCurrentPosition() + distance / layoutManager.interval);
        // Consumes the fling so that RecyclerView does not also fling on its own.
        return true;
    }

    /**
     * Call after the layout manager is set. Passing null detaches the helper.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) return;
        if (this.recyclerView != null) {
            // The old RecyclerView loses both hooks before the new one gets them.
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.setOnFlingListener(this);
            scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
        }
    }
}
