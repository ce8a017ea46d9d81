/*
 * Receives each search's full result list, which may be empty, with the newest event first.
 */
package search;

import com.drasatro.zhiliao.data.model.Event;

import java.util.List;

import app.mvp.BaseView;

public interface SearchView extends BaseView {

    void appendSearchResults(List<Event> eventList);
}
