package app.dialog;

import com.drasatro.zhiliao.R;

/**
 * Each item shows as String.valueOf(item), so a null item shows "null".
 */
public final class SimpleTextAdapter<T> extends f4.c_2<T, f4.g_2> {
    @Override
    public final void p(f4.g_2 helper, T item) {
        helper.v(R.id.tv, String.valueOf(item));
    }

    public SimpleTextAdapter() {
        super(R.layout.item_dialog_simple_text, null);
    }
}
