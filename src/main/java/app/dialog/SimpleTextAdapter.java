/*
 * List adapter that shows each item as text through String.valueOf, so any item type works and a
 * null item shows as "null".
 */
package app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.R;

public final class SimpleTextAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    @Override
    public final void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv, String.valueOf(item));
    }

    public SimpleTextAdapter() {
        super(R.layout.item_dialog_simple_text, null);
    }
}
