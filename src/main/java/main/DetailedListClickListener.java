/*
 * Opens the tapped detailed list by reading its item back from the fragment's eventListAdapter by
 * position and passing it to switchList with mode 3.
 */
package main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.feature.main.MainFragment;

/**
 * 清单列表点击监听
 */
public final class DetailedListClickListener implements BaseQuickAdapter.OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast expects every item in eventListAdapter to be a DetailedList.
        DetailedList detailedList = (DetailedList) fragment.eventListAdapter.getItem(position);
        fragment.switchList(3, detailedList, true);
    }

    public final MainFragment fragment;

    public DetailedListClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }
}
