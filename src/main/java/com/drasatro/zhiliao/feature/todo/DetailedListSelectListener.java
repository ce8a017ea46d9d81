/*
 * When DialogHelper reports a saved list, this closes every open swipe row in the owner fragment's
 * adapter and then persists the list through DetailedListHelper. The rows close first and without
 * animation, because closeAllItems calls close(false, false) on each one.
 */
package com.drasatro.zhiliao.feature.todo;

import com.drasatro.zhiliao.data.model.DetailedList;

import app.dialog.DialogHelper;
import app.reminder.DetailedListHelper;

public final class DetailedListSelectListener implements DialogHelper.ListSaveListener {
    public final TodoFragment.DetailedListHandler owner;

    public DetailedListSelectListener(TodoFragment.DetailedListHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onListSaved(DetailedList detailedList) {
        owner.fragment.adapter.swipeManager.closeAllItems();
        DetailedListHelper.saveDetailedList(detailedList);
    }
}
