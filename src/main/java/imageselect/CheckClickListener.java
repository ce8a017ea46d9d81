/*
 * Grid counterpart of the pager's check-mark listener. A tap on a row's check mark goes to the
 * grid adapter's onCheck callback, and a return of 1 redraws that row's icon through its holder
 * from Selection.selectedPaths.
 */
package imageselect;

import android.view.View;

import com.drasatro.zhiliao.R;

import model.Image;

import recycler.RecyclerHolder;

import selector.Selection;

public final class CheckClickListener implements View.OnClickListener {

    public final ImageGridAdapter owner;
    public final int position;
    public final RecyclerHolder holder;
    public final Image item;

    public CheckClickListener(ImageGridAdapter adapter, int position, Image item, RecyclerHolder holder) {
        this.owner = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // The icon follows the shared selection set rather than the callback's answer, so the
            // mark and the set cannot drift apart.
            if (owner.listener.onCheck(position, item) == 1)
                holder.setIcon(Selection.selectedPaths.contains(item.path)?R.drawable.ic_checked:R.drawable.ic_uncheck);
        }
    }
}
