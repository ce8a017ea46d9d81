/*
 * Runs the main screen's logic in two halves. Remote calls go through MainModelImpl, are observed
 * on the Android main thread and report to MainView through small observer classes. Local work
 * queries and updates the greenDAO tables on the calling thread and hands counts or lists to the
 * view. Ownership is keyed on UserGuid: logged-in queries match the user's guid and logged-out
 * queries match the empty string. assignOwnerToData moves empty-guid rows to the logged-in user,
 * then reruns the three local loads.
 */
package main;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.DetailedListDao;
import com.drasatro.zhiliao.data.greendao.EnclosureDao;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.greendao.RemindDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.Remind;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.UnreadCount;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.DataToParams;
import com.drasatro.zhiliao.data.params.UserInfoParams;

import java.util.List;

import app.log.Logger;
import app.event.CrudEvent;
import app.event.DetailedListEvent;
import app.mvp.BasePresenterImpl;
import app.user.UserManager;
import app.util.DateUtils;
import app.util.KeyValueStore;
import rx.android.schedulers.AndroidSchedulers;

public final class MainPresenterImpl extends BasePresenterImpl<MainView, MainModel> implements MainPresenter {
    @Override
    public final MainModel createModel() {
        return new MainModelImpl();
    }

    @Override
    public void fetchDetailedLists(String token) {
        // Every subscription goes into rxManager. The raw token is passed through CookieHelper
        // before it reaches the model.
        rxManager.add(model.fetchDetailedLists(CookieHelper.getCookie(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver()));
    }

    @Override
    public void uploadIdfa() {
        rxManager.add(model.uploadIdfa()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdfaUploadObserver()));
    }

    @Override
    public void fetchUnreadCount(DataToParams query, String token) {
        // Unlike the other calls, the cookie here is built from both the token and the query's
        // dataTo value.
        rxManager.add(model.fetchUnreadCount(
                query,
                CookieHelper.getCookie(token, query.getDataTo()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnreadCountObserver()));
    }

    @Override
    public void fetchUserInfo(UserInfoParams query, String token) {
        rxManager.add(model.fetchUserInfo(query, CookieHelper.getCookie(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoObserver()));
    }

    /**
     * Status 1 stores true under install_upload_idfa in KeyValueStore; any other status shows the
     * server message as an error.
     */
    public final class IdfaUploadObserver extends BaseObserver<ResultBean> {

        public IdfaUploadObserver() {
        }

        @Override
        public void handleResponse(ResultBean resultBean) {
            if (resultBean.getStatus() == 1) {
                KeyValueStore.putValue("install_upload_idfa", true);
            } else {
                getView().showError(resultBean.getMessage());
            }
        }
    }

    /**
     * Used for the detailed-list fetch: a status-1 result is ignored here and only a failure
     * reaches the view, so this observer never passes lists to the view.
     */
    public final class ResultObserver extends BaseObserver<ResultBean> {

        public ResultObserver() {
        }

        @Override
        public void handleResponse(ResultBean resultBean) {
            if (resultBean.getStatus() != 1) {
                getView().showError(resultBean.getMessage());
            }
        }
    }

    public final class UnreadCountObserver extends BaseObserver<ResultBean<UnreadCount>> {

        public UnreadCountObserver() {
        }

        @Override
        public void handleResponse(ResultBean<UnreadCount> resultBean) {
            // Status 1 passes the UnreadCount payload to the view; anything else shows the
            // message.
            if (resultBean.getStatus() == 1) {
                getView().showUnreadCount(resultBean.getResult());
            } else {
                getView().showError(resultBean.getMessage());
            }
        }
    }

    public MainPresenterImpl(MainView view) {
        super(view);
    }

    @Override
    public void queryEmptyGuidCount() {
        long count = App.getDetailedListDao().queryBuilder()
                .where(DetailedListDao.Properties.UserGuid.eq(""))
                .count()
                + App.getEventDao().queryBuilder()
                .where(EventDao.Properties.UserGuid.eq(""))
                .count()
                + App.getChildEventDao().queryBuilder()
                .where(ChildEventDao.Properties.UserGuid.eq(""))
                .count();
        Logger.log("j", "查询到空guid数据数量：" + count);
        getView().showEmptyGuidCount(count);
    }

    @Override
    public void assignOwnerToData() {
        List<DetailedList> detailedLists = App.getDetailedListDao().queryBuilder()
                .where(DetailedListDao.Properties.UserGuid.eq(""))
                .list();
        // Each row also gets DataStatus 2, the value saveDetailedList sets for logged-in inserts.
        for (DetailedList detailedList : detailedLists) {
            detailedList.setUserGuid(getUser().getGuid());
            detailedList.setDataStatus(2);
        }
        // The whole batch is written with one updateInTx call per table, after all rows are
        // changed in memory.
        App.getDetailedListDao().updateInTx(detailedLists);
        Logger.log("j", "修改清单所有者数量：" + detailedLists.size());

        List<Event> events = App.getEventDao().queryBuilder()
                .where(EventDao.Properties.UserGuid.eq(""))
                .list();
        for (Event event : events) {
            event.setUserGuid(getUser().getGuid());
            event.setDataStatus(2);
        }
        App.getEventDao().updateInTx(events);
        Logger.log("j", "修改事件所有者数量：" + events.size());

        List<ChildEvent> childEvents = App.getChildEventDao().queryBuilder()
                .where(ChildEventDao.Properties.UserGuid.eq(""))
                .list();
        for (ChildEvent childEvent : childEvents) {
            childEvent.setUserGuid(getUser().getGuid());
            childEvent.setDataStatus(2);
        }
        App.getChildEventDao().updateInTx(childEvents);
        Logger.log("j", "修改子事件所有者数量：" + childEvents.size());

        List<Enclosure> enclosures = App.getEnclosureDao().queryBuilder()
                .where(EnclosureDao.Properties.UserGuid.eq(""))
                .list();
        for (Enclosure enclosure : enclosures) {
            enclosure.setUserGuid(getUser().getGuid());
            enclosure.setDataStatus(2);
        }
        App.getEnclosureDao().updateInTx(enclosures);
        Logger.log("j", "修改附件所有者数量：" + enclosures.size());

        List<Remind> remindList = App.getRemindDao().queryBuilder()
                .where(RemindDao.Properties.UserGuid.eq(""))
                .list();
        // Reminders get only the new guid; their DataStatus is left as it was.
        for (Remind remind : remindList) {
            remind.setUserGuid(getUser().getGuid());
        }
        Logger.log("j", "修改提醒所有者数量：" + remindList.size());
        App.getRemindDao().updateInTx(remindList);

        // The CrudEvent is posted after all five tables are updated, so subscribers read the
        // reassigned rows.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CrudEvent());

        // Reruns the three local loads so the view's counts and lists move to the logged-in user's
        // data.
        loadEventCount();
        loadOrphanEventCount();
        loadDetailedLists();
    }

    @Override
    public void saveDetailedList(DetailedList detailedList) {
        String currentTime = DateUtils.now();
        detailedList.setCreateDate(currentTime);
        detailedList.setUpdateDate(currentTime);
        // The sort key is System.currentTimeMillis() stored as a string.
        detailedList.setSort(String.valueOf(System.currentTimeMillis()));
        //判断有没有登录
        if (UserManager.getInstance().isLoggedIn()) {
            // A logged-in save gets the user's guid and DataStatus 2; the else branch stores
            // DataStatus 1 with the empty guid that queryEmptyGuidCount and assignOwnerToData look
            // for.
            detailedList.setUserGuid(UserManager.getInstance().getUser().getGuid());
            detailedList.setDataStatus(2);
        } else {
            detailedList.setDataStatus(1);
            detailedList.setUserGuid("");
        }
        //写本地数据库
        App.getDetailedListDao().insert(detailedList);
        //发送添加消息
        org.greenrobot.eventbus.EventBus.getDefault().post(new DetailedListEvent(1, detailedList));
    }

    @Override
    public void loadOrphanEventCount() {
        long orphanEventCount;
        if (BasePresenterImpl.isLoggedIn()) {
            orphanEventCount = App.getEventDao().queryBuilder()
                    .where(EventDao.Properties.DetailedListId.eq(""))
                    .where(EventDao.Properties.UserGuid.eq(getUser().getGuid()))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .count();
        } else {
            orphanEventCount = App.getEventDao().queryBuilder()
                    .where(EventDao.Properties.DetailedListId.eq(""))
                    .where(EventDao.Properties.UserGuid.eq(""))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .count();
        }
        getView().showOrphanEventCount(orphanEventCount);
    }

    @Override
    public void loadDetailedLists() {
        List<DetailedList> detailedLists;
        if (BasePresenterImpl.isLoggedIn()) {
            detailedLists = App.getDetailedListDao().queryBuilder()
                    .where(DetailedListDao.Properties.UserGuid.eq(getUser().getGuid()))
                    .where(DetailedListDao.Properties.DataStatus.notEq(4))
                    .orderDesc(DetailedListDao.Properties.CreateDate)
                    .list();
        } else {
            detailedLists = App.getDetailedListDao().queryBuilder()
                    .where(DetailedListDao.Properties.UserGuid.eq(""))
                    .where(DetailedListDao.Properties.DataStatus.notEq(4))
                    .orderDesc(DetailedListDao.Properties.CreateDate)
                    .list();
        }
        for (DetailedList detailedList : detailedLists) {
            detailedList.setEventCount(App.getEventDao()
                    .queryBuilder()
                    .where(EventDao.Properties.DetailedListId.eq(detailedList.getUuid()))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .count());
        }
        Logger.log("j", "DetailedList size:" + detailedLists.size());
        getView().showDetailedLists(detailedLists);
    }

    @Override
    public void loadEventCount() {
        long eventCount;
        if (BasePresenterImpl.isLoggedIn()) {
            eventCount = App.getEventDao().queryBuilder()
                    .where(EventDao.Properties.UserGuid.eq(getUser().getGuid()))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .count();
        } else {
            eventCount = App.getEventDao().queryBuilder()
                    .where(EventDao.Properties.UserGuid.eq(""))
                    .where(EventDao.Properties.EventStatus.eq(0))
                    .count();
        }
        getView().showEventCount(eventCount);
    }

    /**
     * Status 1 shows the user; 404 clears the stored user with no message; 8 clears the user and
     * also shows the message; any other status only shows the message.
     */
    public final class UserInfoObserver extends BaseObserver<ResultBean<User>> {

        public UserInfoObserver() {
        }

        @Override
        public void handleResponse(ResultBean<User> userResultBean) {
            if (userResultBean.getStatus() == 1) {
                getView().showUserInfo(userResultBean.getResult());
            } else if (userResultBean.getStatus() == 404) {
                UserManager.getInstance().clearUser();
            } else {
                if (userResultBean.getStatus() == 8) {
                    UserManager.getInstance().clearUser();
                }
                getView().showError(userResultBean.getMessage());
            }
        }
    }
}
