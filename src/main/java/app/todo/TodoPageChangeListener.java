/*
 * Tab pager listener in which only page selection acts, and the other two callbacks are empty.
 */
package app.todo;

import androidx.viewpager.widget.ViewPager;

import com.drasatro.zhiliao.feature.todo.TodoFragment;

public final class TodoPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TodoFragment fragment;

    public TodoPageChangeListener(TodoFragment todoFragment) {
        this.fragment = todoFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int position) {
        this.fragment.getView().postDelayed(new Runnable() {
            @Override
            public final void run() {
                TodoFragment todoFragment = TodoPageChangeListener.this.fragment;
                ((TodoPresenter) todoFragment.presenter).selectTab(position);
                todoFragment.queryTodos(true);
                todoFragment.mTvBackTopName.setText(todoFragment.headerAdapter.headerTitles[position]);
            }
        }, 300L);
    }
}
