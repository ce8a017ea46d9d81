package app.sync;

import app.log.Logger;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.ChildEventChanges;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.FetchEventChangesParams;

/** 子事件更改结果Call */

public final class ChildEventChangesCallback implements rx.functions.Action1
{
    public final ChildEventChangesFetchAction fetchAction;
    public final FetchEventChangesParams params;
    public final rx.Subscriber subscriber;

    public ChildEventChangesCallback (ChildEventChangesFetchAction fetchAction, FetchEventChangesParams params, rx.Subscriber subscriber)
    {
        this.fetchAction = fetchAction;
        this.params = params;
        this.subscriber = subscriber;
    }

    @Override
    public void call (Object o)
    {
        ResultBean<ChildEventChanges>
                resultBean = (ResultBean<ChildEventChanges>) o;
        if (resultBean.getStatus () == 1)
        {
            ChildEventChanges eventChanges = resultBean.getResult ();
            // Updates accumulate in fetchAction.childEvents and are written once, on the last
            // page; each page's deletions are applied as it arrives.
            fetchAction.childEvents.addAll (eventChanges.getUpdateChildList ());
            EventSync.deleteChildEvents (fetchAction.syncHelper, eventChanges.getDeleteChildList ());
            if (eventChanges.getIsGetNext () == 1)
            {
                Logger.log ("Sync", "	递归获取子事件更改结果");

                // The next cursor is the largest sync timestamp over all pages so far. Timestamps
                // are compared as text, so they need equal width: "0999" sorts before "1002", but
                // "999" would not. With no children the cursor stays where it was.
                String lastSyncTime = params.getSyncTimestamp ();
                for (int i = 0; i < fetchAction.childEvents.size (); i++)
                {
                    ChildEvent childEvent = fetchAction.childEvents.get (i);
                    if (childEvent.getSyncTimestamp ().compareTo (lastSyncTime) > 0)
                    {
                        lastSyncTime = childEvent.getSyncTimestamp ();
                    }
                }
                params.setSyncTimestamp (lastSyncTime);
            }
            else
            {
                fetchAction.done = true;

                EventSync.updateChildEvents (fetchAction.syncHelper, fetchAction.childEvents);
                subscriber.onNext (resultBean);
                subscriber.onCompleted ();
            }
        }
        else
        {
            // Setting done stops the request loop in ChildEventChangesFetchAction.
            fetchAction.done = true;
            subscriber.onError (new Throwable ("获取子事件更改结果失败"));
        }
    }
}
