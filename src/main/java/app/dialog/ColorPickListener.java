/*
 * Handles taps in the list edit dialog's colour row. The tapped palette entry tints the name
 * field's icon, becomes the adapter's selected value, and is written to the owner's editingList;
 * notifyDataSetChanged then redraws the row so the selection marker moves.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.R;

import app.util.DrawableTint;

public final class ColorPickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ListEditDialog owner;
    public final ColorDateAdapter colorDateAdapter;
    public final DialogViewHolder holder;

    public ColorPickListener(ListEditDialog owner, ColorDateAdapter colorDateAdapter, DialogViewHolder holder) {
        this.owner = owner;
        this.colorDateAdapter = colorDateAdapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String color = (String) colorDateAdapter.getItem(position);
        // An empty entry means no colour, so the left drawable gets the fixed grey instead of a
        // hex tint. owner.editingList must already exist; ListEditDialog.bind sets it before
        // registering this listener.
        if (TextUtils.isEmpty(color)) {
            TextView contentTv = (TextView) holder.findView(R.id.et_content);
            DrawableTint.tint(contentTv.getCompoundDrawables()[0], ContextCompat.getColor(holder.context, R.color.color_BCBCBC));
        } else {
            holder.setIconTint("#" + color);
        }
        colorDateAdapter.selected = color;
        colorDateAdapter.notifyDataSetChanged();
        owner.editingList.setColorHex(color);
    }
}
