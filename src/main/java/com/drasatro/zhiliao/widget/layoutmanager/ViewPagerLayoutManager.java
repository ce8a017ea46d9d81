/*
 * Keeps one scroll offset and lays out the items from it. onLayoutChildren measures the first
 * item, centres the layout and gets interval from setInterval; scrollBy then moves offset and
 * calls layoutItems again. Each placed item goes to setItemViewProperty with its distance from the
 * middle. getCurrentPosition and getOffsetToCenter turn offset back into an item and a correction,
 * which CenterSnapHelper uses to settle scrolls. scrollToPosition is held in pendingPosition until
 * the next layout.
 */
package com.drasatro.zhiliao.widget.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out equally sized items in one row or column with the current item in the middle, like a
 * pager or a picker wheel. Item i is centred when offset equals i * interval. When infinite, the
 * items repeat in both directions.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public static final int VERTICAL = RecyclerView.VERTICAL;

    public final int orientation;

    /**
     * When true, offset is never clamped and positions wrap, so offset may be negative or lie past
     * the last item.
     */
    public boolean infinite;

    public OnPageChangeListener onPageChangeListener;

    /**
     * Scrolled distance from item 0 in the middle, in pixels.
     */
    public int offset;

    /**
     * Distance between the starts of two neighbouring items; 0 until the first layout.
     */
    public int interval;

    /**
     * Item size along the scroll axis, decorations included, taken from the first item.
     */
    public int itemMain;

    public int itemCross;

    /**
     * Space before the middle item that centres it. Example: a 1080 pixel area with 600 pixel
     * items gives (1080 - 600) / 2 = 240.
     */
    public int spaceMain;

    public int spaceCross;

    /**
     * Set by scrollToPosition and applied by the next layout.
     */
    public int pendingPosition = RecyclerView.NO_POSITION;

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPagerLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Distance between the starts of two neighbouring items, read after itemMain is measured.
     */
    protected abstract int setInterval();

    /**
     * targetOffset is the item's distance from the middle position, negative before it.
     */
    protected abstract void setItemViewProperty(View itemView, int targetOffset);

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public void setInfinite(boolean infinite) {
        // Lays out again only on a real change; turning infinite off lets the next layout clamp
        // offset back into range.
        if (this.infinite == infinite) return;
        this.infinite = infinite;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * The adapter position of the item in the middle, or of the pending scroll target before it is
     * laid out.
     */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) return 0;
        if (pendingPosition != RecyclerView.NO_POSITION) {
            return infinite ? wrap(pendingPosition, count) : pendingPosition;
        }
        if (interval == 0) return 0;
        // Rounds to the nearest item: offset 250 with interval 100 gives 3, because Math.round
        // rounds halves up. Offset -150 gives -1, which wraps to 4 when there are 5 items.
        int index = Math.round(offset / (float) interval);
        return infinite ? wrap(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    /**
     * Pixels to scroll so that the nearest item sits exactly in the middle.
     */
    public int getOffsetToCenter() {
        if (interval == 0) return 0;
        // Example: offset 130 with interval 100 rounds to item 1 at 100, giving -30, a scroll back
        // of 30 pixels; offset 170 gives +30, toward item 2.
        return Math.round(offset / (float) interval) * interval - offset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            // With an empty adapter, every view goes back to the recycler and offset restarts at
            // item 0.
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Every item is taken to be the size of the first one.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemMain = orientation == VERTICAL ? getDecoratedMeasuredHeight(first) : getDecoratedMeasuredWidth(first);
        itemCross = orientation == VERTICAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        // The first item is only measured here and never added; it goes back to the recycler, and
        // layoutItems fetches it again if it is visible.
        recycler.recycleView(first);
        spaceMain = (getMainSize() - itemMain) / 2;
        spaceCross = (getCrossSize() - itemCross) / 2;
        // Must come after itemMain is set, since subclasses work out the interval from that size.
        interval = setInterval();
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * interval;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        if (!infinite) {
            // Keeps a finite list in range after the data changes. Example: offset 900 with 3
            // items and interval 100 clamps to 200, the last item.
            offset = Math.max(0, Math.min(offset, (count - 1) * interval));
        }
        layoutItems(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        // Finite lists ignore targets out of range. Infinite ones accept any position: 7 with 5
        // items becomes offset 7 * interval, which shows item 2.
        if (!infinite && (position < 0 || position >= getItemCount())) return;
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (interval == 0) return;
        int index = Math.round(offset / (float) interval);
        // Infinite wheels move by the difference from the current item; others stop at the ends.
        int target = infinite ? index + position - getCurrentPosition()
                : Math.max(0, Math.min(position, getItemCount() - 1));
        // Example, infinite with 5 items, interval 100 and offset -100 (index -1, current 4):
        // position 6 gives target 1 and a delta of 200, two items forward.
        int delta = target * interval - offset;
        if (orientation == VERTICAL) {
            recyclerView.smoothScrollBy(0, delta);
        } else {
            recyclerView.smoothScrollBy(delta, 0);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0 || interval == 0) return 0;
        int target = offset + delta;
        if (!infinite) {
            target = Math.max(0, Math.min(target, (getItemCount() - 1) * interval));
        }
        // Returning less than delta tells RecyclerView that an end was reached. Example: 5 items,
        // interval 100, offset 380 and delta 50 clamp to 400, so only 20 is consumed.
        int consumed = target - offset;
        offset = target;
        layoutItems(recycler);
        return consumed;
    }

    /**
     * position modulo count, never negative: -1 gives count - 1.
     */
    private static int wrap(int position, int count) {
        // Java's % keeps the sign of position, so count is added before the second modulo.
        return (position % count + count) % count;
    }

    private int getMainSize() {
        return orientation == VERTICAL ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getCrossSize() {
        return orientation == VERTICAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Lays out every item that shows at the current offset and recycles the rest.
     */
    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (interval > 0) {
            // first is the lowest i whose end edge lies past 0, and last is the highest i whose
            // start is not past the main size. Example: offset 0, spaceMain 240, itemMain 600,
            // interval 620 and width 1080 give first = ceil(-1.35) = -1 and last = floor(1.35) =
            // 1.
            int first = (int) Math.ceil((offset - spaceMain - itemMain) / (double) interval);
            int last = (int) Math.floor((offset + getMainSize() - spaceMain) / (double) interval);
            if (infinite) {
                // Each adapter position can be shown only once.
                last = Math.min(last, first + count - 1);
            } else {
                // A finite list has nothing before 0 or after count - 1, so -1..1 becomes 0..1.
                first = Math.max(first, 0);
                last = Math.min(last, count - 1);
            }
            for (int i = first; i <= last; i++) {
                // Infinite indices map back to adapter positions, so -1 shows the last item.
                View view = recycler.getViewForPosition(infinite ? wrap(i, count) : i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int start = spaceMain + i * interval - offset;
                if (orientation == VERTICAL) {
                    layoutDecoratedWithMargins(view, getPaddingLeft() + spaceCross, getPaddingTop() + start,
                            getPaddingLeft() + spaceCross + itemCross, getPaddingTop() + start + itemMain);
                } else {
                    layoutDecoratedWithMargins(view, getPaddingLeft() + start, getPaddingTop() + spaceCross,
                            getPaddingLeft() + start + itemMain, getPaddingTop() + spaceCross + itemCross);
                }
                // Passes i * interval - offset: 0 for the centred item, negative for items before
                // it.
                setItemViewProperty(view, start - spaceMain);
            }
        }
        // Whatever scrap is left was not reused and is off screen. The list is copied because
        // recycling a view removes it from the scrap list.
        List<RecyclerView.ViewHolder> scrapList = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrapList) {
            recycler.recycleView(holder.itemView);
        }
    }
}
