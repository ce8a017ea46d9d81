/*
 * Error handler for ChildEventChangesFetchAction requests. It sets done so the fetch loop stops,
 * then passes the throwable on to the subscriber unchanged.
 */
package app.sync;

public final class ChildFetchErrorCallback implements rx.functions.Action1
{

    public final ChildEventChangesFetchAction fetchAction;
    public final rx.Subscriber subscriber;

    public ChildFetchErrorCallback (ChildEventChangesFetchAction fetchAction, rx.Subscriber subscriber)
    {
        this.fetchAction = fetchAction;
        this.subscriber = subscriber;
    }

    @Override
    public void call (Object throwable)
    {
        Throwable throwable1 = (Throwable) throwable;
        fetchAction.done = true;
        subscriber.onError (throwable1);
    }
}
