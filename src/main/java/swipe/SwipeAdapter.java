package swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.a_2;

import java.util.HashSet;

import swipeapi.SwipeAdapterInterface;

/**
 * Swipe Helper for RecyclerView
 */
public abstract class SwipeAdapter implements SwipeAdapterInterface {

    /**
     * Must also implement SwipeAdapterInterface; the constructor rejects anything else.
     */
    public RecyclerView.e adapter;
    /**
     * Position of the item whose layout last reported d, or -1 for none. Each PositionListener
     * compares its own position against this value.
     */
    public int openPosition = -1;
    /**
     * Holds every layout ever bound. Entries are added on first bind and never removed here, so
     * recycled views stay tracked.
     */
    public HashSet<SwipeLayout> openLayouts = new HashSet<>();

    /**
     * Per-layout callback for a reused layout: it calls i when its position equals openPosition
     * and b for any other position.
     */
    public final class PositionListener implements SwipeLayout.f_2 {

        public int position;

        public PositionListener(int position) {
            this.position = position;
        }

        @Override
        public void a(SwipeLayout layout) {
            if (openPosition == position) {
                layout.i(false, false);
            } else {
                layout.b(false, false);
            }
        }
    }

    public final class SwipeStateListener extends a_2 {

        public SwipeStateListener(int position) {
            this.position = position;
        }

        public int position;

        /**
         * The loop calls b on every tracked layout except the one that fired. Only d records the
         * position.
         */
        @Override
        public void d(SwipeLayout layout) {
            // 关闭其他已打开的布局，并记住位置
            for (SwipeLayout openLayout : openLayouts) {
                if (openLayout != layout) {
                    openLayout.b(true, true);
                }
            }
            openPosition = position;
        }

        /**
         * Calls b on the same layouts as d but leaves openPosition unchanged.
         */
        @Override
        public void c(SwipeLayout layout) {
            // 关闭其他已打开的布局，不记位置
            for (SwipeLayout openLayout : openLayouts) {
                if (openLayout != layout) {
                    openLayout.b(true, true);
                }
            }
        }

        /**
         * Resets to -1, so no rebound layout matches afterwards.
         */
        @Override
        public void a() {
            openPosition = -1;
        }
    }

    public final class ListenerPair {

        public SwipeStateListener swipeListener;
        public PositionListener positionListener;

        public ListenerPair(SwipeStateListener swipeListener, PositionListener positionListener) {
            this.swipeListener = swipeListener;
            this.positionListener = positionListener;
        }
    }

    /**
     * Rejects null and any adapter not implementing SwipeAdapterInterface.
     */
    public SwipeAdapter(RecyclerView.e adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }
        if (!(adapter instanceof SwipeAdapterInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
        this.adapter = adapter;
    }
}
