package main;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.feature.main.MainFragment;

/**
 * 清单列表点击监听
 */
public final class DetailedListClickListener implements f4.c_2.d_2 {
    @Override
    public void onItemClick(int position) {
        // Casts the item at the clicked position to DetailedList, so any other item type throws
        // ClassCastException.
        DetailedList detailedList = (DetailedList) fragment.eventListAdapter.u(position);
        fragment.switchList(3, detailedList, true);
    }

    public final MainFragment fragment;

    public DetailedListClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }
}
