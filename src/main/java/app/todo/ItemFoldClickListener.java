package app.todo;

import android.view.View;

import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;

import app.model.TodoConfig;

public final class ItemFoldClickListener implements View.OnClickListener {
    public final TodoEventAdapter adapter;
    public final TodoConfig config;
    public final f4.g_2 holder;

    public ItemFoldClickListener(TodoEventAdapter todoEventAdapter, TodoConfig todoConfig, f4.g_2 viewHolder) {
        this.adapter = todoEventAdapter;
        this.config = todoConfig;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        TodoEventAdapter todoEventAdapter = this.adapter;
        TodoConfig todoConfig = this.config;
        f4.g_2 viewHolder = this.holder;
        if (todoConfig.foldEnabled) {
            // collapse the clicked group and notify the removed children
            int position = viewHolder.c() - todoEventAdapter.t();
            Object itemAt = todoEventAdapter.u(position);
            g4.a_2 expandable = null;
            // Only expandable items fold; any other item does nothing.
            if ((itemAt != null) && (itemAt instanceof g4.a_2)) {
                expandable = (g4.a_2) itemAt;
            }
            if (expandable != null) {
                int removedCount = todoEventAdapter.w(position);
                expandable.c(false);
                int adapterPosition = todoEventAdapter.t() + position;
                todoEventAdapter.f(adapterPosition);
                // The children followed the group row, so removal starts at adapterPosition + 1.
                // For example, a group at 3 with 2 children removes 4 and 5.
                todoEventAdapter.a.f(adapterPosition + 1, removedCount);
                return;
            }
            return;
        }
        // With folding off, r gets the raw holder position.
        todoEventAdapter.r(viewHolder.c(), true, true);
    }
}
