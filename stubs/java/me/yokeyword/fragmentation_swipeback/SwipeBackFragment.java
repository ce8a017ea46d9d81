/*
 * Stand-in for the Fragmentation swipe-back module (me.yokeyword.fragmentation_swipeback), which
 * no registry here serves: a SupportFragment whose view can be wrapped so that dragging it
 * rightwards from the left edge uncovers the fragment below and, past a third of the width,
 * pops it.
 */
package me.yokeyword.fragmentation_swipeback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    public View attachToSwipeBack(View view) {
        SwipeBackLayout layout = new SwipeBackLayout(getContext(), this);
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /** The view of the SupportFragment added just before this one, or null. */
    private View viewBelow() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.indexOf(this) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) {
                return fragments.get(i).getView();
            }
        }
        return null;
    }

    private static final class SwipeBackLayout extends FrameLayout {
        /** Width of the strip along the left edge where a drag may start, in dp. */
        private static final int EDGE_DP = 20;

        private final SwipeBackFragment fragment;
        private final float edgeSize;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean fromEdge;
        private boolean dragging;
        private View below;
        private int belowVisibility;

        SwipeBackLayout(Context context, SwipeBackFragment fragment) {
            super(context);
            this.fragment = fragment;
            edgeSize = EDGE_DP * context.getResources().getDisplayMetrics().density;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            track(ev);
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            track(ev);
            return fromEdge || dragging;
        }

        private void track(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    fromEdge = downX < edgeSize;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    if (!dragging && fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        below = fragment.viewBelow();
                        if (below != null) {
                            // The fragment below is normally hidden; show it while dragging.
                            belowVisibility = below.getVisibility();
                            below.setVisibility(VISIBLE);
                            dragging = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    if (dragging) {
                        getChildAt(0).setTranslationX(Math.max(0, dx));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        View content = getChildAt(0);
                        boolean popIt = content.getTranslationX() > getWidth() / 3f;
                        // The content snaps back and the pop follows at once; the library's layout
                        // slides the view the rest of the way off, or back, before it pops.
                        content.setTranslationX(0);
                        if (popIt) {
                            fragment.pop();
                        } else {
                            below.setVisibility(belowVisibility);
                        }
                    }
                    fromEdge = false;
                    dragging = false;
                    below = null;
                    break;
                default:
                    break;
            }
        }
    }
}
