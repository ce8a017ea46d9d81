/*
 * Opens the list dialog for a tapped list. When the dialog saves, it stores the list through
 * DetailedListHelper and asks the fragment's presenter to reload, which refreshes names and
 * counts. The fragment's presenter must implement IDetailedListPresenter.
 */
package listmanager;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.feature.detailedlist.DetailedListManagerFragment;

import app.dialog.DialogHelper;
import app.reminder.DetailedListHelper;

/**
 * A tapped list opens the list dialog to rename or recolour it; a saved change is stored and the
 * page reloads its lists.
 */
public final class DetailedListItemListener implements DialogHelper.ListSaveListener {
    public final DetailedListManagerFragment fragment;

    public DetailedListItemListener(DetailedListManagerFragment detailedListManagerFragment) {
        this.fragment = detailedListManagerFragment;
    }

    public final void onItemClick(DetailedList detailedList) {
        // This listener is passed as the save callback, so onListSaved runs when the dialog saves.
        DialogHelper.showNewListDialog(this.fragment.getContext(), detailedList, this);
    }

    @Override
    public final void onListSaved(DetailedList detailedList) {
        DetailedListHelper.saveDetailedList(detailedList);
        ((IDetailedListPresenter) this.fragment.presenter).loadLists();
    }
}
