/*
 * Click handler for a month group row that toggles the group. An expanded group collapses and any
 * other expands, at the holder's layout position, with animation and notification.
 */
package app.todo;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatro.zhiliao.feature.todo.TodoEventAdapter;

import app.state.MonthGroup;

public final class ItemFoldClickListener implements View.OnClickListener {
    public final TodoEventAdapter adapter;
    public final MonthGroup config;
    public final BaseViewHolder holder;

    /**
     * config is the group shown by the clicked row; only its expanded flag is read, and it is read
     * at click time.
     */
    public ItemFoldClickListener(TodoEventAdapter todoEventAdapter, MonthGroup todoConfig, BaseViewHolder viewHolder) {
        this.adapter = todoEventAdapter;
        this.config = todoConfig;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        TodoEventAdapter todoEventAdapter = this.adapter;
        MonthGroup todoConfig = this.config;
        BaseViewHolder viewHolder = this.holder;
        if (todoConfig.expanded) {
            // collapse the clicked group and notify the removed children
            todoEventAdapter.collapse(viewHolder.getLayoutPosition(), true, true);
            return;
        }
        // Expands with animation and notification, the mirror of the collapse call above.
        todoEventAdapter.expand(viewHolder.getLayoutPosition(), true, true);
    }
}
