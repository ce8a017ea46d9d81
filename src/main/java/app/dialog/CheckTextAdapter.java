package app.dialog;

import android.widget.TextView;

import com.drasatro.zhiliao.R;

/**
 * Single-choice text list. The row at selectedPosition shows as selected, and selectedPosition
 * starts at 0.
 */
public final class CheckTextAdapter extends f4.c_2 {
    public int selectedPosition;

    @Override
    public final void p(f4.g_2 helper, Object item) {
        String text = (String) item;
        TextView textView = (TextView) helper.t(R.id.tv);
        textView.setText(text);
        textView.setSelected(helper.d() == this.selectedPosition);
    }

    /**
     * Changing the selection refreshes the rows so only the new row shows as selected.
     */
    public final void setSelectedPosition(int selectedPosition2) {
        this.selectedPosition = selectedPosition2;
        e();
    }

    public CheckTextAdapter() {
        super(R.layout.item_checkbox_text, null);
    }
}
