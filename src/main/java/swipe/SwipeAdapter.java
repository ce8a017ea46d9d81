package swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

import java.util.HashSet;

/**
 * Swipe Helper for RecyclerView
 */
public abstract class SwipeAdapter implements SwipeItemMangerInterface {

    /**
     * Must also implement SwipeItemMangerInterface; the constructor rejects anything else.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Position of the item whose layout last reported onOpen, or -1 for none. Each PositionListener
     * compares its own position against this value.
     */
    public int openPosition = -1;
    /**
     * Holds every layout ever bound. Entries are added on first bind and never removed here, so
     * recycled views stay tracked.
     */
    public HashSet<SwipeLayout> openLayouts = new HashSet<>();

    /**
     * Per-layout callback for a reused layout: it calls open when its position equals openPosition
     * and close for any other position.
     */
    public final class PositionListener implements SwipeLayout.OnLayout {

        public int position;

        public PositionListener(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout layout) {
            if (openPosition == position) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }
    }

    public final class SwipeStateListener extends SimpleSwipeListener {

        public SwipeStateListener(int position) {
            this.position = position;
        }

        public int position;

        /**
         * The loop closes every tracked layout except the one that fired. Only onOpen records the
         * position.
         */
        @Override
        public void onOpen(SwipeLayout layout) {
            // 关闭其他已打开的布局，并记住位置
            for (SwipeLayout openLayout : openLayouts) {
                if (openLayout != layout) {
                    openLayout.close(true, true);
                }
            }
            openPosition = position;
        }

        /**
         * Closes the same layouts as onOpen but leaves openPosition unchanged.
         */
        @Override
        public void onStartOpen(SwipeLayout layout) {
            // 关闭其他已打开的布局，不记位置
            for (SwipeLayout openLayout : openLayouts) {
                if (openLayout != layout) {
                    openLayout.close(true, true);
                }
            }
        }

        /**
         * Resets to -1, so no rebound layout matches afterwards.
         */
        @Override
        public void onClose(SwipeLayout layout) {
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
     * Rejects null and any adapter not implementing SwipeItemMangerInterface.
     */
    public SwipeAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }
        if (!(adapter instanceof SwipeItemMangerInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
        this.adapter = adapter;
    }
}
