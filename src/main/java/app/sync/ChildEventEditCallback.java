/*
 * Handles the server reply to a child-event edit. On status 1 it reloads the local child by
 * action.event's local id and compares it with the returned editModel. It keeps the local copy
 * when its update date is later, and otherwise saves the server copy. It then applies the reply's
 * delete and update lists through EventSync and emits editModel. Any other status ends in onError.
 */
package app.sync;

import app.log.Logger;
import app.reminder.ChildEventHelper;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditChildEvent;

public final class ChildEventEditCallback implements rx.functions.Action1
{
    public final ChildEventEditAction action;
    public final rx.Subscriber subscriber;

    public ChildEventEditCallback (ChildEventEditAction action, rx.Subscriber subscriber)
    {

        this.action = action;
        this.subscriber = subscriber;
    }

    @Override
    public void call (Object o)
    {
        ResultBean<SyncEditChildEvent> resultBean = (ResultBean<SyncEditChildEvent>) o;
        if (resultBean.getStatus () == 1)
        {
            SyncEditChildEvent syncEditChildEvent = resultBean.getResult ();

            ChildEvent editModel = syncEditChildEvent.getEditModel ();
            // Reloading from the DAO makes the comparison below use the row as it is stored now,
            // not the uploaded copy in action.event.
            ChildEvent childEvent = App.getChildEventDao ().load (action.event.getLocalId ());

            Logger.log ("Sync", "	重新查询本地的出来" + childEvent.toHtmlString ());
            // Only a strictly later local date keeps the local row, and equal dates take the
            // server copy.
            if (childEvent.getUpdateDate ().compareTo (editModel.getUpdateDate ()) > 0)
            {
                Logger.log ("Sync", "	—— 本地修改时间大，不覆盖，标记本地为修改状态");
                // The log names status 3 the modified state.
                childEvent.setDataStatus (3);
                ChildEventHelper.updateChildEvent (childEvent);
            }
            else
            {
                Logger.log ("Sync", "	—— 相同或比修改时间小，全部覆盖");
                ChildEventHelper.updateChildEvent (editModel);
            }
            EventSync.deleteChildEvents (action.syncHelper, syncEditChildEvent.getDeleteList ());

            EventSync.updateChildEvents (action.syncHelper, syncEditChildEvent.getUpdateList ());

            subscriber.onNext (editModel);
            subscriber.onCompleted ();
        }
        else
        {
            subscriber.onError (new Throwable ("子事件上传新增失败" + action.event.toHtmlString ()));
        }
    }
}
