package app.todo;

import com.drasatro.zhiliao.feature.todo.TodoFragment;

/**
 * Holds only the fragment and adds no behaviour of its own.
 */
public final class ItemLongPressListener implements f4.c_2.c_3 {
    public final TodoFragment fragment;

    public ItemLongPressListener(TodoFragment todoFragment) {
        this.fragment = todoFragment;
    }
}
