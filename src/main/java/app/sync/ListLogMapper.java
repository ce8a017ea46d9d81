/*
 * Stateless mapper that logs the size of the list fetched from the network. It then replaces that
 * list with EventSync's detailed lists for data status 2.
 */
package app.sync;

import java.util.List;

import rx.functions.Func1;
import app.log.Logger;

public final class ListLogMapper implements Func1 {

    public static final ListLogMapper INSTANCE = new ListLogMapper();

    @Override
    public Object call(Object o) {
        List value = (List) o;
        Logger.debug("Sync", "1,\t清单\t【网络】：" + value.size() + "个");
        return EventSync.queryDetailedListsByDataStatus(2);
    }
}
