/*
 * Ignores its input and returns an observable that runs ListEnclosuresAction, subscribed on the io
 * scheduler.
 */
package app.sync;

public final class SyncStateFetchStep implements rx.functions.Func1 {

    @Override
    public final Object call(Object o) {
        return rx.Observable.create(new ListEnclosuresAction()).subscribeOn(rx.schedulers.Schedulers.io());
    }
}
