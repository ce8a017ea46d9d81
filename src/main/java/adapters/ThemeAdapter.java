/*
 * Binds each theme row's image and name from its ThemeItem, and marks one row as selected by
 * comparing the row's layout position with selectedTheme.
 */
package adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.R;

import model.ThemeItem;

/**
 * Rows of ThemeFragment's grid. The row at position selectedTheme shows the check mark.
 */
public final class ThemeAdapter extends BaseQuickAdapter<ThemeItem, BaseViewHolder> {

    /**
     * The stored theme value, which is also the position of its row.
     */
    public int selectedTheme;

    public ThemeAdapter() {
        // The adapter starts with a null data list, so it has no rows until data is given to it.
        super(R.layout.item_theme, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeItem item) {
        ImageView imageView = helper.getView(R.id.iv_theme);
        imageView.setImageResource(item.drawableRes);
        helper.setText(R.id.tv_name, item.name);
        // selectedTheme defaults to 0, so the first row shows the mark until the field is set; a
        // new value shows only on rows bound after the change.
        helper.setVisible(R.id.iv_selected, helper.getLayoutPosition() == selectedTheme);
    }
}
