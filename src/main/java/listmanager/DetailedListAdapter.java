/*
 * Binds each DetailedList to an item_event_list row through BaseQuickAdapter and sends row taps to
 * itemListener. setData replaces the whole data set. itemListener has to be set before any row is
 * tapped.
 */
package listmanager;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.model.DetailedList;

import java.util.List;

import app.util.DrawableTint;

/**
 * One row a list, in the drawer's list row: the name, the open count and the icon in the list's
 * colour. A tap on a row goes to itemListener with its list.
 */
public final class DetailedListAdapter extends BaseQuickAdapter<DetailedList, BaseViewHolder> {

    /**
     * Null until assigned; a tap while it is unset throws NullPointerException.
     */
    public DetailedListItemListener itemListener;

    public DetailedListAdapter() {
        // Starts with no data, so rows appear only after setData.
        super(R.layout.item_event_list, null);
    }

    public void setData(List<DetailedList> lists) {
        setNewData(lists);
    }

    @Override
    public final void convert(BaseViewHolder holder, final DetailedList detailedList) {
        holder.setText(R.id.tv_name, detailedList.getName());
        holder.setText(R.id.tv_count, String.valueOf(detailedList.getEventCount()));
        ImageView icon = holder.getView(R.id.iv_icon);
        // Color.parseColor throws IllegalArgumentException for a malformed colour string.
        DrawableTint.tint(icon.getDrawable(), Color.parseColor(detailedList.getUIColorHex()));
        // A new listener is set on every bind, so a recycled row reports the list it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemClick(detailedList);
            }
        });
    }
}
