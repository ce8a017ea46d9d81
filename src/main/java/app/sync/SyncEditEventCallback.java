/*
 * Handles the reply to EventUploadAction. On status 1 it reconciles the local event with the
 * returned editModel, then merges each returned child against its local row by update date. It
 * then applies the reply's child delete and update lists, then the event ones, through EventSync,
 * and emits editModel. Any other status ends in onError with the title and the server message.
 */
package app.sync;

import app.log.Logger;
import app.reminder.ChildEventHelper;
import app.reminder.EventHelper;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditEvent;

import java.util.List;

public final class SyncEditEventCallback implements rx.functions.Action1
{
    public final EventUploadAction uploadAction;
    public final rx.Subscriber subscriber;

    public SyncEditEventCallback (EventUploadAction uploadAction, rx.Subscriber subscriber)
    {
        this.uploadAction = uploadAction;
        this.subscriber = subscriber;
    }

    @Override
    public void call (Object o)
    {
        ResultBean<SyncEditEvent> resultBean = (ResultBean<SyncEditEvent>) o;
        if (resultBean.getStatus () == 1)
        {
            SyncEditEvent syncEditEvent = resultBean.getResult ();

            Event editModel = syncEditEvent.getEditModel ();
            // The event is reloaded so its update date reflects edits stored after the upload
            // began.
            Event localEvent = App.getEventDao ().load (uploadAction.event.getLocalId ());
            // Matching local ids mean the reply describes this row. A mismatch deletes the local
            // event along with its children.
            if (editModel.getLocalId ().equals (localEvent.getLocalId ()))
            {

                Logger.log ("Sync",
                        "	—— 与上传返回时，localId一致"
                                + editModel.toHtmlString ());
                // A strictly later local date means the row changed while the request was in
                // flight, so it stays marked modified (3). Otherwise it is marked synced (0). Only
                // the status changes here; editModel's fields are not copied in.
                if (localEvent.getUpdateDate ().compareTo (editModel.getUpdateDate ()) > 0)
                {
                    Logger.log ("Sync", "	—— —— 本地时间大，代表同步回来时已经做了修改");
                    localEvent.setDataStatus (3);
                }
                else
                {
                    Logger.log ("Sync", "	—— —— 本地时间小，则把状态改为已同步");
                    localEvent.setDataStatus (0);
                }

                EventHelper.updateEvent (localEvent);
            }
            else
            {
                Logger.log ("Sync", "	—— 与上传返回时，localId不一致，本地附件对比服务器不一致，删除本地的，并删除主事件和子事件。");
                EventHelper.deleteEventCascade (localEvent);
            }


            List<ChildEvent> editChildList = syncEditEvent.getEditChildList ();
            Logger.log ("Sync", "	子事件编辑返回个数:"+editChildList.size());
            // Loaded once and used only as a membership test below. It covers every child matching
            // the user guid condition, not just this event's children.
            List<ChildEvent> localChids = App.getChildEventDao ().queryBuilder ().where (ChildEventHelper.getUserGuidCondition ()).list ();
            Logger.log ("Sync", "	子事件本地个数:"+localChids.size());
            for (int i = 0; i < editChildList.size (); i++)
            {
                ChildEvent event1 = editChildList.get (i);
                Logger.log ("Sync", "	编辑返回子事件:"+ event1.toHtmlString ());

                // This depends on ChildEvent's equals. Returned children that are not found
                // locally are skipped here.
                if (localChids.contains (event1))
                {
                    Logger.log ("Sync", "	—— 获取本地子事件列表，如果存在于返回列表中");
                    ChildEvent childEvent = App.getChildEventDao ().load (event1.getLocalId ());
                    if (childEvent != null)
                    {
                        Logger.log ("Sync", "local:" + childEvent.getUpdateDate () + "  net:" + event1.getUpdateDate ());
                        // Same rule as for the event: a strictly later local date keeps the local
                        // row as status 3, and an equal or earlier one saves the returned child.
                        if (childEvent.getUpdateDate ().compareTo (event1.getUpdateDate ()) > 0)
                        {
                            Logger.log ("Sync", "	—— —— 本地修改时间大，改为UpdateData状态，保存本地的");
                            childEvent.setDataStatus (3);
                            ChildEventHelper.updateChildEvent (childEvent);
                        }
                        else
                        {
                            Logger.log ("Sync", "	—— —— 本地修改时间小或相等，修改返回的为同步状态，保存返回的");
                            ChildEventHelper.updateChildEvent (event1);
                        }
                    }
                }
            }

            // Children are handled before events, and deletions before updates within each kind.
            EventSync.deleteChildEvents (uploadAction.syncHelper, syncEditEvent.getDeleteChildList ());
            EventSync.updateChildEvents (uploadAction.syncHelper, syncEditEvent.getUpdateChildList ());
            EventSync.deleteEvents (uploadAction.syncHelper, syncEditEvent.getDeleteList ());
            EventSync.updateEvents (uploadAction.syncHelper, syncEditEvent.getUpdateList ());
            // editModel is emitted even when the mismatch branch has deleted the local event.
            subscriber.onNext (editModel);
            subscriber.onCompleted ();
        }
        else
        {
            subscriber.onError (new Throwable ("事件上传新增失败：" + uploadAction.event.getEventTitle () + " message：" + resultBean.getMessage ()));
        }
    }
}
