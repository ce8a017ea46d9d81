/*
 * Downloads child-event changes page by page and hands them to ChildEventChangesCallback. call
 * sends fetchChildEventChanges requests in a loop with one shared params object until a callback
 * sets done. The success callback gathers updates into childEvents and moves the params timestamp
 * forward between pages, and ChildFetchErrorCallback ends the loop on failure.
 */
package app.sync;

import app.log.Logger;
import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.params.FetchEventChangesParams;

import java.util.ArrayList;

/** 子事件更改结果Action */

public final class ChildEventChangesFetchAction implements rx.Observable.OnSubscribe
{
    public final EventSync syncHelper;
    public final String cookie;
    /**
     * Updates from every page so far, written locally by the callback only once the last page
     * arrives.
     */
    public ArrayList<ChildEvent> childEvents;
    /**
     * Set only by the two callbacks to stop the loop in call, and nothing in this class resets it.
     */
    public boolean done;

    public ChildEventChangesFetchAction (EventSync syncHelper, String cookie)
    {
        this.syncHelper = syncHelper;
        this.cookie = cookie;
        childEvents = new ArrayList<> ();
    }

    @Override
    public void call (Object o)
    {
        final rx.Subscriber subscriber = (rx.Subscriber) o;


        // Every request in the loop sends this same object, so the timestamp a callback writes
        // into it is what the next request sends.
        FetchEventChangesParams params = new FetchEventChangesParams ();
        params.setSyncTimestamp (EventSync.getLastChildSyncTimestamp (syncHelper));
        Logger.log ("Sync", "子事件最大时间戳【" + EventSync.getLastChildSyncTimestamp (syncHelper) + "】");
        // 重复请求，直到回调把done置为true
        while (!done)
        {
                    ((ApiService) ApiClient.getApi ()).fetchChildEventChanges (params, cookie)
                    .subscribe (
                    new ChildEventChangesCallback (this, params, subscriber),
                    new ChildFetchErrorCallback (this, subscriber));
        }
    }
}
