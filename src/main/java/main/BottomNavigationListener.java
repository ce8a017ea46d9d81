/*
 * Routes bottom-navigation taps on the main fragment: side items switch which of the to-do and
 * calendar child fragments is shown, and the center item opens the event editor once the event
 * limit check passes.
 */
package main;

import com.drasatro.zhiliao.feature.main.MainFragment;
import com.drasatro.zhiliao.widget.BottomNavigation;

import app.dialog.DialogHelper;
import app.reminder.EventHelper;
import app.util.DateUtils;

public final class BottomNavigationListener implements BottomNavigation.OnItemClickListener {

    public final MainFragment fragment;

    public BottomNavigationListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }
    @Override
    public void onItemClick(int pos) {
        // Position 0 shows the to-do fragment; every other position shows the calendar fragment.
        if (pos == 0) {
            fragment.showHideFragment(fragment.todoFragment, fragment.calendarFragment);
        } else {
            fragment.showHideFragment(fragment.calendarFragment, fragment.todoFragment);
        }
    }

    @Override
    public void onCenterItemClick() {
        //是否达到限制
        boolean overLimit = EventHelper.checkEventLimit(fragment._mActivity, fragment.todoFragment.currentList == null ? "" : fragment.todoFragment.currentList.getUuid());
        if (overLimit) return;

        // Stays empty unless the calendar tab (position 1) is selected; then it is the selected
        // day's string followed by DateUtils.now() from index 8 onward.
        String defaultDateTime = "";
        if (fragment.mBottomNavigation.getSelcetedPosition() == 1) {
            defaultDateTime = fragment.calendarFragment.mCalendarView.getSelectedCalendar().toString() + DateUtils.now().substring(8);
        }
        DialogHelper.showEventEditDialog(fragment.getActivity(), fragment.todoFragment.currentList, defaultDateTime);
    }
}
