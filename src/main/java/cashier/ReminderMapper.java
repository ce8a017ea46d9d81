/*
 * Casts its input to a List and emits the elements in list order. An empty list gives an
 * observable that completes at once.
 */
package cashier;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Splits the poll's list of due reminds into one emission per Remind, for ReminderHandler.
 */
public final class ReminderMapper implements Func1 {
    @Override
    public final Object call(Object o) {
        return Observable.from((List) o);
    }
}
