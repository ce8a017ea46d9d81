/*
 * Attaches swipe behaviour to each RecyclerView item view as it is bound. It keeps the listeners
 * on the SwipeLayout itself, so a recycled view only needs its positions updated.
 */
package swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

/**
 * 用于RecyclerView每个Item的Swipe适配器辅助类。 你可以调用bindSwipeLayout()来绑定需要的swipe布局。
 */
public class ItemSwipeAdapter extends SwipeAdapter {

    public ItemSwipeAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /**
     * Bind the SwipeLayout in the target item view.
     *
     * @param position
     * @param target
     */
    public final void bindSwipeLayout(final int position, View target) {
        // The -1 is only a default, because the base constructor rejects a null adapter, so the id
        // comes from getSwipeLayoutResourceId.
        int swipeLayoutId = -1;
        if (adapter != null) {
            swipeLayoutId = ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
        }

        PositionListener pl = new PositionListener(position);
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(swipeLayoutId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        // A tag keyed by the layout id marks a layout that is already wired. The first bind adds
        // both listeners and adds the layout to openLayouts, the set that onOpen walks to close
        // the others. A rebind only moves both listeners to the new position, so listeners never
        // pile up.
        if (swipeLayout.getTag(swipeLayoutId) == null) {
            SwipeStateListener sl = new SwipeStateListener(position);
            swipeLayout.addSwipeListener(sl);
            swipeLayout.addOnLayoutListener(pl);
            swipeLayout.setTag(swipeLayoutId, new ListenerPair(sl, pl));
            openLayouts.add(swipeLayout);
        } else {
            ListenerPair pair = (ListenerPair) swipeLayout.getTag(swipeLayoutId);
            pair.swipeListener.position = position;
            pair.positionListener.position = position;
        }
    }
}
