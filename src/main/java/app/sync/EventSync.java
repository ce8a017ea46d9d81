package app.sync;

import android.text.TextUtils;
import android.util.Log;

import app.log.Logger;
import app.reminder.ChildEventHelper;
import app.reminder.EnclosureHelper;
import app.reminder.EventHelper;
import app.user.UserManager;
import app.util.DateUtils;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.ChildEventDao;
import com.drasatro.zhiliao.data.greendao.DetailedListDao;
import com.drasatro.zhiliao.data.greendao.EventDao;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Enclosure;
import com.drasatro.zhiliao.data.model.Event;

import java.util.ArrayList;
import java.util.List;

public final class EventSync {
    /**
     * The query runs on the io scheduler when a subscriber subscribes, not when this method is
     * called. It emits exactly one list (possibly empty) of the current user's detailed-list rows
     * with data status i, then completes.
     */
    public static rx.Observable queryDetailedListsByDataStatus(int i) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public final void call(Object obj) {
                rx.Observer subscriber = (rx.Subscriber) obj;
                subscriber.onNext(App.getDetailedListDao().queryBuilder().where(DetailedListDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid())).where(DetailedListDao.Properties.DataStatus.eq(i)).list());
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Each element is cast to Event and removed with its dependent rows by
     * EventHelper.deleteEventCascade; an empty list only writes the log line.
     */
    public static void deleteEvents(EventSync sync, List list) {
        Logger.log("Sync", "\t—— 主事件删除列表：" + list.size() + "个");
        int defaultStatus = EventHelper.defaultStatus;
        for (Event event : (List<Event>) list) {
            EventHelper.deleteEventCascade(event);
        }
    }

    // Merges the events received from the server into the local database.
    public static void updateEvents(EventSync sync, List list) {
        List list2;
        int i;
        Event event;
        Logger.log("Sync", "\t—— 主事件更改列表：" + list.size() + "个");
        // The local snapshot is loaded once, before the loop. contains/indexOf match server events
        // against it through Event equality. Rows saved during this loop are not in the snapshot,
        // so later iterations never see them.
        List<Event> loadAll = App.getEventDao().loadAll();
        for (int i2 = 0; i2 < list.size(); i2++) {
            Event event2 = (Event) list.get(i2);
            Logger.log("Sync", new StringBuilder("\t->网络事件").append(event2.toHtmlString()).toString());
            if (loadAll.contains(event2)) {
                event = (Event) loadAll.get(loadAll.indexOf(event2));
                Logger.log("Sync", "\t—— —— 本地存在,判断修改");
                // The local copy is marked deleted. The pending deletion is kept and only the
                // server sync timestamp is taken, so later timestamp queries still move forward.
                if (event.getDataStatus() == 4) {
                    event.setSyncTimestamp(event2.getSyncTimestamp());
                    EventHelper.updateEvent(event);
                } else {
                    // i > 0 means the server copy was modified later than the local one.
                    i = (event2.getUpdateDate().compareTo(event.getUpdateDate()));
                    Logger.log("Sync", "\t—— —— —— 本地为非删除状态");
                    if (i > 0) {
                        Logger.log("Sync", "\t—— —— —— —— 服务器修改时间大，覆盖本地");
                        EventHelper.updateEvent(event2);
                    } else if (i != 0) {
                        Logger.log("Sync", "\t—— —— —— —— 服务器修改时间小，仅保存时间戳到本地");
                        event.setSyncTimestamp(event2.getSyncTimestamp());
                        EventHelper.updateEvent(event);
                    } else if (event2.getSyncTimestamp().compareTo(event.getSyncTimestamp()) > 0) {
                        Logger.log("Sync", "\t—— —— —— —— 修改时间相等，且服务器时间戳大，则覆盖本地");
                        EventHelper.updateEvent(event2);
                    } else {
                        Logger.log("Sync", "\t—— —— —— —— 修改时间相等，与服务器时间戳一致，则不管");
                    }
                }
            } else {
                Logger.log("Sync", "\t—— —— 本地不存在,判断新增");
                // The event is not matched by equality. It may be a second copy of an event
                // created offline, so it is matched by OriginId plus identical target start and
                // end dates. Events with an empty target start date are inserted directly.
                if (!TextUtils.isEmpty(event2.getTargetDateStart())) {
                    list2 = App.getEventDao().queryBuilder().where(EventDao.Properties.OriginId.eq(event2.getOriginId()))
                            .where(EventDao.Properties.TargetDateStart.eq(event2.getTargetDateStart()))
                            .where(EventDao.Properties.TargetDateEnd.eq(event2.getTargetDateEnd())).list();
                    if (list2.size() > 0) {
                        Logger.log("Sync", new StringBuilder("\t—— —— —— 原始id和目标日期存在一致，").append(list2.size()).append("个").toString());
                        // Only the first match is merged, even when the query returns several.
                        event = (Event) list2.get(0);
                        Logger.log("Sync", new StringBuilder("\t->本地事件").append(event.toHtmlString()).toString());
                        // The local copy is still new (never uploaded), so the server copy
                        // replaces it. When the server event is completed (eventStatus 1), no
                        // merging happens. The local event is deleted and the server one is
                        // inserted as received.
                        if (event.getDataStatus() == 2) {
                            Logger.log("Sync", "\t—— —— —— —— 本地为新增状态");
                            if (event2.getEventStatus() == 1) {
                                Logger.log("Sync", "\t—— —— —— —— —— 服务器事件是完成的，直接删除本地的，插入服务器的");
                            } else {
                                Logger.log("Sync", "\t—— —— —— —— —— 服务器事件是未完成的");
                                // Attachments are merged by file name. Example: local {a,b},
                                // server {b,c}. b is kept. c is kept only if no stored attachment
                                // anywhere has file name c; otherwise it is dropped and event2 is
                                // marked modified (3). For a, if exactly one stored row has that
                                // name, a clone is added and event2 gets status 3 with the current
                                // time as its updateDate; otherwise a is left out.
                                List<Enclosure> queryByEventId = EnclosureHelper.queryByEventId(event.getLocalId());
                                List<Enclosure> enclosureList = event2.getEnclosureList();
                                Logger.log("Sync", new StringBuilder("\t—— —— —— —— —— 合并附件，本地附件：").append(queryByEventId.size()).append("个，网络附件：").append(enclosureList.size()).append("个").toString());
                                ArrayList<Enclosure> arrayList = new ArrayList<>();
                                for (Enclosure enclosure : enclosureList) {
                                    if (EnclosureHelper.findByFileName(queryByEventId, enclosure) == null) {
                                        if (EnclosureHelper.queryByFileName(enclosure.getFileName()).size() == 0) {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— 附件:服务器有，但本地没有，且服务器是新增，则添加进来");
                                        } else {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— 附件:服务器有，但本地没有，且服务器不是新增，此为本地删除，把服务器事件标记修改");
                                            event2.setDataStatus(3);
                                            continue;
                                        }
                                    } else {
                                        Logger.log("Sync", "\t—— —— —— —— —— —— 附件:本地有的服务器也有，则添加进来");
                                    }
                                    arrayList.add(enclosure);
                                }
                                for (Enclosure enclosure2 : queryByEventId) {
                                    if (EnclosureHelper.findByFileName(enclosureList, enclosure2) == null) {
                                        if (EnclosureHelper.queryByFileName(enclosure2.getFileName()).size() == 1) {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— 附件:服务器没有，本地有，文件名唯一，此为本地新增，添加进来，且把event状态改为修改");
                                            event2.setDataStatus(3);
                                            event2.setUpdateDate(DateUtils.now());
                                            arrayList.add(enclosure2.clone());
                                        } else {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— 附件:服务器没有，本地有，文件名不唯一，此为服务器删除，则不管");
                                        }
                                    }
                                }
                                // Clearing the id makes each merged attachment a new row. The
                                // attachments are then reassigned to the server event's local id
                                // and user, and serialized to JSON as event2's enclosure field.
                                for (i = 0; i < arrayList.size(); i++) {
                                    ((Enclosure) arrayList.get(i)).setId(null);
                                    ((Enclosure) arrayList.get(i)).setUserGuid(event2.getUserGuid());
                                    ((Enclosure) arrayList.get(i)).setEventId(event2.getLocalId());
                                }
                                event2.setEnclosure(EnclosureHelper.toJson(arrayList));
                                // list3 holds the children of the local copy. list4 holds children
                                // already stored under the server event's localId.
                                List<ChildEvent> list3 = App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.LocalEventId.eq(event.getLocalId())).list();
                                List<ChildEvent> list4 = App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.LocalEventId.eq(event2.getLocalId())).list();
                                Logger.log("Sync", new StringBuilder("\t—— —— —— —— —— 合并子事件，本地子事件：").append(list3.size()).append("个，网络子事件：").append(list4.size()).append("个").toString());
                                for (ChildEvent childEvent : list4) {
                                    Logger.log("Sync", new StringBuilder("\t->网络子事件").append(childEvent.toHtmlString()).toString());
                                    // Children are paired by origin id. An unpaired server child
                                    // is marked deleted (4) and saved if another row shares its
                                    // origin id under a different localId. Otherwise continue
                                    // skips it, so updateChildEvent is not called for it.
                                    ChildEvent findByOriginId = ChildEventHelper.findByOriginId(list3, childEvent);
                                    if (findByOriginId == null) {
                                        if (App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.OriginId.eq(childEvent.getOriginId()))
                                                .where(ChildEventDao.Properties.LocalId.notEq(childEvent.getLocalId())).list().size() > 0) {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— 服务器有，但本地没有，且服务器不是新增，把服务器的标记删除");
                                            childEvent.setDataStatus(4);
                                        } else {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— 服务器有，但本地没有，且服务器是新增，则不管");
                                            continue;
                                        }
                                    } else {
                                        Logger.log("Sync", "\t—— —— —— —— —— —— 本地有的服务器也有");
                                        // A paired local child is always deleted. If the server
                                        // child has the later updateDate, it is kept as received.
                                        // On a tie or an older date, it takes the local title and
                                        // is marked modified.
                                        App.getChildEventDao().delete(findByOriginId);
                                        if (childEvent.getUpdateDate().compareTo(findByOriginId.getUpdateDate()) > 0) {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— —— 本地存在相同子事件，判断修改时间，服务器大，则删除本地的");
                                        } else {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— —— 本地存在相同子事件，判断修改时间，服务器小，则将事件名覆盖，改为修改状态");
                                            childEvent.setEventTitle(findByOriginId.getEventTitle());
                                            childEvent.setDataStatus(3);
                                        }
                                    }
                                    ChildEventHelper.updateChildEvent(childEvent);
                                }
                                // A local child with no server counterpart is deleted when another
                                // row shares its origin id. Otherwise it is re-parented to the
                                // server event's localId and saved.
                                for (ChildEvent childEvent2 : list3) {
                                    Logger.log("Sync", new StringBuilder("\t->本地子事件").append(childEvent2.toHtmlString()).toString());
                                    if (ChildEventHelper.findByOriginId(list4, childEvent2) == null) {
                                        if (App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.OriginId.eq(childEvent2.getOriginId()))
                                                .where(ChildEventDao.Properties.LocalId.notEq(childEvent2.getLocalId())).list().size() > 0) {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— 服务器没有，本地有，originId不唯一，则是服务器删的，把本地的也删了");
                                            App.getChildEventDao().delete(childEvent2);
                                        } else {
                                            Logger.log("Sync", "\t—— —— —— —— —— —— 服务器没有，本地有，originId唯一，此为本地新增，将网络的EventId赋值过去+");
                                            childEvent2.setLocalEventId(event2.getLocalId());
                                            ChildEventHelper.updateChildEvent(childEvent2);
                                        }
                                    }
                                }
                                // The local copy does not repeat but the server copy does. The
                                // repeat rule is removed from the server copy, which is marked
                                // modified with the current time. A local completion (eventStatus
                                // 1) is copied onto it.
                                if (event.getRepeatType() == 0 && event2.getRepeatType() != 0) {
                                    Logger.log("Sync", "\t—— —— —— —— ——如果是本地是非重复（代表勾选完成过），服务器是重复，则移除服务器事件的重复属性，且把状态变为UPDATE(另外如果本地状态已完成，服务器状态也要变已完成)");
                                    if (event.getEventStatus() == 1) {
                                        event2.setEventStatus(1);
                                    }
                                    event2.setDataStatus(3);
                                    event2.setUpdateDate(DateUtils.now());
                                    event2.setRepeatType(0);
                                    event2.setRepeatJson("");
                                }
                            }
                            // Reached in both the completed and uncompleted branches. The local
                            // event and its cascade are removed before event2 is saved.
                            EventHelper.deleteEventCascade(event);
                            EventHelper.saveEvent(event2);
                        } else if (event.getDataStatus() != 4) {
                            Logger.log("Sync", "\t—— —— —— ——本地为非删除状态（特殊情况：两个事件都上传到服务器了，只取一个，比较localId，取大的）");
                            if (event.getLocalId().compareTo(event2.getLocalId()) < 0) {
                                event.setDataStatus(4);
                                EventHelper.updateEvent(event);
                            } else {
                                event2.setDataStatus(4);
                            }
                            EventHelper.saveEvent(event2);
                        }
                    } else {
                        EventHelper.saveEvent(event2);
                        Logger.log("Sync", "\t—— —— —— 原始id和目标日期不存在一致，插入网络事件和附件");
                    }
                } else {
                    EventHelper.saveEvent(event2);
                    Logger.log("Sync", "\t—— —— 无目标日期，插入网络事件和附件");
                }
            }
        }
    }

    // Merges the child events received from the server into the local database.
    public static void updateChildEvents(EventSync sync, List list) {
        Logger.log("Sync", "\t—— 子事件更改列表：" + list.size() + "个");
        // The snapshot is taken once and matched through ChildEvent equality, as in updateEvents.
        List<ChildEvent> loadAll = App.getChildEventDao().loadAll();
        for (int i = 0; i < list.size(); i++) {
            ChildEvent childEvent = (ChildEvent) list.get(i);
            Logger.log("Sync", new StringBuilder("\t->网络子事件").append(childEvent.toHtmlString()).toString());
            ChildEvent childEvent2;
            int dataStatus;
            if (loadAll.contains(childEvent)) {
                childEvent2 = (ChildEvent) loadAll.get(loadAll.indexOf(childEvent));
                Logger.log("Sync", "\t—— —— 本地存在,根据状态判断修改");
                dataStatus = childEvent2.getDataStatus();
                // The local row has no pending change, so the server copy overwrites it.
                if (dataStatus == 0) {
                    Logger.log("Sync", "\t—— —— —— 本地是已同步状态，网络覆盖本地");
                    ChildEventHelper.updateChildEvent(childEvent);
                } else if (dataStatus == 3) {
                    Log.e("Sync", "\t—— —— —— 本地是修改状态，比较updateDate大小");
                    if (childEvent.getUpdateDate().compareTo(childEvent2.getUpdateDate()) < 0) {
                        Logger.log("Sync", "\t—— —— —— —— 本地大，仅保存网络时间戳");
                        childEvent2.setSyncTimestamp(childEvent.getSyncTimestamp());
                        ChildEventHelper.updateChildEvent(childEvent2);
                    } else {
                        Logger.log("Sync", "\t—— —— —— —— 服务器大或相等，网络覆盖本地");
                        ChildEventHelper.updateChildEvent(childEvent);
                    }
                } else if (dataStatus == 4) {
                    Logger.log("Sync", "\t—— —— —— 本地是删除状态，仅保存网络时间戳");
                    childEvent2.setSyncTimestamp(childEvent.getSyncTimestamp());
                    ChildEventHelper.updateChildEvent(childEvent2);
                }
            } else {
                Logger.log("Sync", "\t—— —— 本地不存在，插入网络");
                // An unmatched server child is inserted straight through the DAO rather than
                // through ChildEventHelper.
                App.getChildEventDao().insert(childEvent);
            }
        }
    }

    public static void deleteChildEvents(EventSync sync, List list) {
        Logger.log("Sync", "\t—— 子事件删除列表：" + list.size() + "个");
        // greenDAO's deleteInTx removes the whole list in one transaction, so every element must
        // be a stored ChildEvent entity.
        App.getChildEventDao().deleteInTx(list);
    }

    /**
     * Same pattern as queryDetailedListsByDataStatus: one list of the current user's events with
     * data status i, queried on the io scheduler at subscription time.
     */
    public static rx.Observable queryEventsByDataStatus(int i) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public final void call(Object obj) {
                rx.Observer subscriber = (rx.Subscriber) obj;
                subscriber.onNext(App.getEventDao().queryBuilder().where(EventDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid())).where(EventDao.Properties.DataStatus.eq(i)).list());
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io());
    }

    public static String getLastEventSyncTimestamp(EventSync sync) {
        // Sorting descending on SyncTimestamp with limit 1 gives the newest timestamp. The result
        // is the empty string when the user has no stored events.
        List<Event> list = App.getEventDao().queryBuilder().where(EventDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid())).orderDesc(EventDao.Properties.SyncTimestamp).limit(1).list();
        return list.size() > 0 ? list.get(0).getSyncTimestamp() : "";
    }

    public static String getLastChildSyncTimestamp(EventSync sync) {
        // Same lookup for child events; the result is the empty string when the user has none.
        List<ChildEvent> list = App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid())).orderDesc(ChildEventDao.Properties.SyncTimestamp).limit(1).list();
        return list.size() > 0 ? list.get(0).getSyncTimestamp() : "";
    }

    /**
     * Emits one list of the current user's child events with data status i, queried on the io
     * scheduler when subscribed, then completes.
     */
    public static rx.Observable queryChildEventsByDataStatus(int i) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public final void call(Object obj) {
                rx.Observer subscriber = (rx.Subscriber) obj;
                subscriber.onNext(App.getChildEventDao().queryBuilder().where(ChildEventDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid())).where(ChildEventDao.Properties.DataStatus.eq(i)).list());
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io());
    }
}
