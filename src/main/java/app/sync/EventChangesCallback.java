package app.sync;

import app.log.Logger;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.EventChanges;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.FetchEventChangesParams;

/** 事件更改结果Call */

public final class EventChangesCallback implements rx.functions.Action1
{
    public final SyncEventChangesAction fetchAction;
    public final FetchEventChangesParams params;
    public final rx.Subscriber subscriber;

    public EventChangesCallback (SyncEventChangesAction fetchAction, FetchEventChangesParams params, rx.Subscriber subscriber)
    {
        this.fetchAction = fetchAction;
        this.params = params;
        this.subscriber = subscriber;
    }

    @Override
    public void call (Object o)
    {
        ResultBean<EventChanges>
                resultBean = (ResultBean<EventChanges>) o;
        EventChanges eventChanges = resultBean.getResult ();
        if (resultBean.getStatus () == 1)
        {
            // Updates accumulate in fetchAction.changes and are written once, on the last page;
            // each page's deletions are applied as it arrives.
            fetchAction.changes.addAll (eventChanges.getUpdateList ());
            EventSync.deleteEvents (fetchAction.owner, eventChanges.getDeleteList ());
            if (eventChanges.getIsGetNext () == 1)
            {
                Logger.log ("Sync", "	递归获取事件更改结果");

                // Unlike the child version, the cursor comes from this page's list only.
                // Timestamps compare as text, so they need equal width. An empty page leaves the
                // cursor where it was.
                String lastSyncTime = params.getSyncTimestamp ();
                for (int i = 0; i < eventChanges.getUpdateList ().size (); i++)
                {
                    Event event = (Event) eventChanges.getUpdateList ().get (i);
                    if (event.getSyncTimestamp ().compareTo (lastSyncTime) > 0)
                    {
                        lastSyncTime = event.getSyncTimestamp ();
                    }
                }
                params.setSyncTimestamp (lastSyncTime);
            }
            else
            {
                fetchAction.done = true;

                EventSync.updateEvents (fetchAction.owner, fetchAction.changes);
                subscriber.onNext (resultBean);
                subscriber.onCompleted ();
            }
        }
        else
        {
            // On failure, done also stops the caller's request loop.
            fetchAction.done = true;
            subscriber.onError (new Throwable ("获取事件更改结果失败"));
        }
    }
}
