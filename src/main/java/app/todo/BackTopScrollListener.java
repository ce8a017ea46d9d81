package app.todo;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatro.zhiliao.feature.todo.TodoFragment;

public final class BackTopScrollListener extends RecyclerView.OnScrollListener {
    public final TodoFragment fragment;

    public BackTopScrollListener(TodoFragment todoFragment) {
        this.fragment = todoFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int visibility;
        // The list's layout manager must be a LinearLayoutManager, or this cast throws.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.fragment.mRecyclerView.getLayoutManager();
        // hide the back-to-top bar while the list is scrolled to its first item
        if (linearLayoutManager.findViewByPosition(0) == linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())) {
            this.fragment.mLlBackTop.setVisibility(View.GONE);
            visibility = View.GONE;
        } else {
            this.fragment.mLlBackTop.setVisibility(View.VISIBLE);
            visibility = View.VISIBLE;
        }
        // The shadow always takes the same visibility as the bar, whichever branch ran.
        this.fragment.mBackTopShadow.setVisibility(visibility);
    }
}
