/*
 * Shows a list of strings where only one row can be selected. A row's text view is marked selected
 * when its data position equals selectedPosition, and changing that index redraws every row.
 */
package app.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.R;

public final class CheckTextAdapter extends BaseQuickAdapter {
    public int selectedPosition;

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        String text = (String) item;
        TextView textView = (TextView) helper.getView(R.id.tv);
        textView.setText(text);
        // Subtracting the header count turns the layout position into a data index. Because an int
        // field starts at 0, the first item is selected until setSelectedPosition is called.
        textView.setSelected(helper.getLayoutPosition() - getHeaderLayoutCount() == this.selectedPosition);
    }

    public final void setSelectedPosition(int selectedPosition2) {
        this.selectedPosition = selectedPosition2;
        notifyDataSetChanged();
    }

    public CheckTextAdapter() {
        super(R.layout.item_checkbox_text, null);
    }
}
