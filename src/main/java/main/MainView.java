/*
 * Receives the main presenter's results on the UI side: detailed lists with their event counts,
 * three kinds of counts, user info and unread counts.
 */
package main;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.UnreadCount;
import com.drasatro.zhiliao.data.model.User;

import java.util.List;

import app.mvp.BaseView;

public interface MainView extends BaseView {
    void showDetailedLists(List<DetailedList> detailedLists);
    void showEmptyGuidCount(long count);
    void showOrphanEventCount(long count);
    void showEventCount(long count);
    void showUserInfo(User result);
    void showUnreadCount(UnreadCount result);
}
