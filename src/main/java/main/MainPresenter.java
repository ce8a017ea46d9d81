/*
 * Declares the actions offered to the main screen: remote fetches that take a query or a raw
 * token, and local database queries and writes on detailed lists and events whose results go to
 * MainView.
 */
package main;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.params.DataToParams;
import com.drasatro.zhiliao.data.params.UserInfoParams;

import app.mvp.BasePresenter;

public interface MainPresenter extends BasePresenter {
    void fetchUserInfo(UserInfoParams query, String token);
    void loadOrphanEventCount();
    void uploadIdfa();
    void queryEmptyGuidCount();
    void assignOwnerToData();
    void loadDetailedLists();
    void saveDetailedList(DetailedList detailedList);
    void fetchDetailedLists(String token);
    void fetchUnreadCount(DataToParams query, String token);
    void loadEventCount();
}
