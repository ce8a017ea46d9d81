/*
 * Registered as a child-click listener, it looks up the tapped position in the fragment's adapter
 * and starts EventEditFragment for that event on the fragment's activity.
 */
package search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.feature.event.EventEditFragment;
import com.drasatro.zhiliao.feature.search.SearchFragment;

/**
 * Opens the edit screen for the found event whose row was tapped.
 */
public final class SearchItemListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SearchFragment fragment;

    public SearchItemListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter's current data, so it refers to the list most recently
        // shown.
        Event event = (Event) this.fragment.adapter.getItem(position);
        // Launch mode 2 is SINGLETASK, as when a row of the to-do list opens the event.
        this.fragment._mActivity.start(EventEditFragment.newInstance(event), 2);
    }
}
