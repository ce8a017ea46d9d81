/*
 * Handles the tap that creates a new detailed list. It first counts the current owner's lists
 * whose DataStatus is not 4. When that count reaches the cap for the user's tier, it shows the
 * matching prompt and stops. Otherwise it opens the new-list dialog and hands the saved list to
 * the fragment's presenter, then scrolls the list view to the top.
 */
package main;

import android.view.View;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.R;
import com.drasatro.zhiliao.data.greendao.DetailedListDao;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.feature.main.MainFragment;

import app.log.Logger;
import app.dialog.DialogHelper;
import me.yokeyword.fragmentation.SupportActivity;
import app.reminder.DetailedListHelper;
import app.user.UserManager;

public final class AddDetailedListClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public AddDetailedListClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        SupportActivity activity = fragment._mActivity;
        Logger.log("b", "isOverCount isLogin:" + UserManager.getInstance().isLoggedIn());
        //是否达到限制：会员300个，登录用户10个，未登录3个
        boolean overLimit = true;
        if (UserManager.getInstance().isLoggedIn()) {
            // isVip is consulted only after isLoggedIn is true, so a logged-out user always meets
            // the cap of 3.
            if (UserManager.isVip()) {
                if (App.getDetailedListDao().queryBuilder().where(DetailedListHelper.getUserGuidCondition())
                        .where(DetailedListDao.Properties.DataStatus.notEq(4)).count() >= 300L) {
                    DialogHelper.showConfirmDialog(activity, R.string.vip_hint_detailed_list_over_count);
                } else {
                    overLimit = false;
                }
            } else if (App.getDetailedListDao().queryBuilder().where(DetailedListHelper.getUserGuidCondition())
                    .where(DetailedListDao.Properties.DataStatus.notEq(4)).count() >= 10L) {
                DialogHelper.showVipDialog(3, activity);
            } else {
                overLimit = false;
            }
        } else if (App.getDetailedListDao().queryBuilder().where(DetailedListHelper.getUserGuidCondition())
                .where(DetailedListDao.Properties.DataStatus.notEq(4)).count() >= 3L) {
            DialogHelper.showNotLoginDialog(R.string.login_hint_more_detailed_list, activity);
        } else {
            overLimit = false;
        }
        if (overLimit) return;

        DialogHelper.showNewListDialog(fragment.getContext(), null, new DialogHelper.ListSaveListener() {
            @Override
            public void onListSaved(DetailedList detailedList) {
                ((MainPresenter) fragment.presenter).saveDetailedList(detailedList);
                // saveDetailedList inserts synchronously, so the row is stored before
                // scrollToPosition(0) is called.
                fragment.mRvEventList.scrollToPosition(0);
            }
        });
    }
}
