/*
 * Queries the local greenDAO event table directly, with no remote model, and pushes the result
 * list to the view. The saved text is what lets refresh repeat the query.
 */
package search;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.Event;

import java.util.List;

import app.mvp.BaseModel;
import app.mvp.BasePresenterImpl;

public final class SearchPresenterImpl extends BasePresenterImpl<SearchView, BaseModel> implements SearchPresenter {
    /**
     * The text of the last search; null until the first one.
     */
    public String text;

    public SearchPresenterImpl(SearchView searchView) {
        super(searchView);
    }

    /**
     * Events of the signed-in user, or of the guest (empty UserGuid), that are not deleted (data
     * status 4) and whose title or remark holds the text, newest first. The text reaches the query
     * only as a bound LIKE value.
     */
    @Override
    public final void search(String text) {
        this.text = text;
        // The text is wrapped in % on both sides, so "milk" matches "buy milk today"; a % or _ the
        // user types still acts as a LIKE wildcard.
        String pattern = "%" + text + "%";
        // Each where clause is ANDed and whereOr groups its two terms, so the filter reads: owner
        // AND not status 4 AND (title LIKE OR remark LIKE).
        List<Event> list = App.getEventDao().queryBuilder()
                .where(EventDao.Properties.UserGuid.eq(isLoggedIn() ? getUser().getGuid() : ""))
                .where(EventDao.Properties.DataStatus.notEq(4))
                .whereOr(EventDao.Properties.EventTitle.like(pattern), EventDao.Properties.Remark.like(pattern))
                .orderDesc(EventDao.Properties.CreateDate)
                .list();
        // The whole list goes to the view each time, even when it is empty.
        getView().appendSearchResults(list);
    }

    /**
     * Before the first search there is nothing to run again.
     */
    @Override
    public final void refresh() {
        if (text != null) {
            search(text);
        }
    }
}
