/*
 * Reacts to a page change of the unit wheel by toggling the weekday container on the
 * DialogViewHolder passed in as owner.
 */
package app.callback;

import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.widget.DoubleRecyclerView;

import app.dialog.DialogViewHolder;

/**
 * Unit wheel of the custom repeat dialog: the weekday row shows only while the unit is "周".
 */
public final class PageSelectedHandler implements DoubleRecyclerView.OnPageSelectedListener {
    public final Object owner;

    /**
     * kind is not stored; owner must be a DialogViewHolder, or the first page change throws
     * ClassCastException.
     */
    public PageSelectedHandler(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(Object item1, Object item2, int position, int total) {
        DialogViewHolder holder = (DialogViewHolder) owner;
        // Only item2 is read; calling equals on the literal also makes a null item hide the row.
        holder.setVisible(R.id.cl_week_container, "周".equals(item2));
    }
}
