package app.todo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.feature.todo.TodoFragment;

/**
 * Holds only the fragment and adds no behaviour of its own.
 */
public final class ItemLongPressListener implements BaseQuickAdapter.OnItemChildLongClickListener {
    public final TodoFragment fragment;

    public ItemLongPressListener(TodoFragment todoFragment) {
        this.fragment = todoFragment;
    }

    @Override
    public final boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }
}
