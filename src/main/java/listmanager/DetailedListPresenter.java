/*
 * Presenter of the list manager page. It reads the stored lists, sets each list's open-event count
 * with a database query, and hands the same list objects to the view.
 */
package listmanager;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.DetailedList;

import java.util.List;

import app.mvp.BaseModel;
import app.mvp.BasePresenterImpl;
import app.reminder.DetailedListHelper;

public final class DetailedListPresenter extends BasePresenterImpl<DetailedListView, BaseModel> implements IDetailedListPresenter {
    public DetailedListPresenter(DetailedListView detailedListView) {
        super(detailedListView);
    }

    /**
     * The user's lists, newest first, each with its count of open (status 0), non-deleted events.
     */
    @Override
    public final void loadLists() {
        List<DetailedList> lists = DetailedListHelper.queryDetailedLists();
        // Runs one count query per list, so the work grows with the number of lists.
        for (DetailedList detailedList : lists) {
            detailedList.setEventCount(App.getEventDao().queryBuilder()
                    .where(EventDao.Properties.DetailedListId.eq(detailedList.getUuid()))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .count());
        }
        // The counts were set on these same objects, so the view gets them already filled in.
        getView().showList(lists);
    }
}
