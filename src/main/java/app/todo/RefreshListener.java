package app.todo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasatro.zhiliao.feature.todo.TodoFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TodoFragment fragment;

    public RefreshListener(TodoFragment todoFragment) {
        this.fragment = todoFragment;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh queries with false, while a tab change queries with true.
        this.fragment.queryTodos(false);
    }
}
