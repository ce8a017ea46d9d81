/*
 * Reconciles the server's detailed lists with the current user's local rows. Local rows that are
 * not at data status 2 and are absent from the server reply are deleted. Server lists already
 * present locally overwrite the local row only when their updateDate is later, and lists not
 * present locally are inserted. The server list is then emitted once and the subscriber completed;
 * a status other than 1 fails instead.
 */
package app.sync;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.ResultBean;
import app.log.Logger;
import app.reminder.DetailedListHelper;

import java.util.List;

public final class ListMergeCallback implements rx.functions.Action1 {

    public final rx.Subscriber callback;

    public ListMergeCallback(rx.Subscriber callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object o) {
        ResultBean<List<DetailedList>> result = (ResultBean<List<DetailedList>>) o;
        if (result.getStatus() == 1) {
            List<DetailedList> newListRes = result.getResult();
            List<DetailedList> localLists = App.getDetailedListDao().queryBuilder()
                    .where(DetailedListHelper.getUserGuidCondition())
                    .list();

            Logger.log("Sync", "\t本地清单数量：" + localLists.size());
            for (int i = 0; i < localLists.size(); i++) {
                DetailedList local = localLists.get(i);
                // Rows at status 2 survive even when the server lacks them. contains relies on
                // DetailedList.equals, so matching follows that definition.
                if (local.getDataStatus() != 2 && !newListRes.contains(local)) {
                    Logger.log("Sync", "\t—— 检测到需删除本地的清单"+local.toHtmlString());
                    App.getDetailedListDao().delete(local);
                }
            }

            Logger.log("Sync", "\t服务器清单数量：" + newListRes.size());
            for (int i = 0; i < newListRes.size(); i++) {
                DetailedList newList = newListRes.get(i);
                //判断数据库存在此清单
                if (localLists.contains(newList)) {
                    Logger.log("Sync", "\t—— 本地存在相同的清单，比较updateDate，判断修改");
                    DetailedList result2 = localLists.get(localLists.indexOf(newList));
                    // The comparison is strict: when the dates compare equal, the local row and
                    // its data status stay untouched, and only a later server date overwrites the
                    // row and marks it synced.
                    if (newList.getUpdateDate().compareTo(result2.getUpdateDate()) > 0) {
                        Logger.log("Sync", "\t—— —— 服务器大，覆盖并改为同步"+newList.toHtmlString());
                        newList.setDataStatus(0);
                        App.getDetailedListDao().update(newList);
                    } else {
                        Logger.log("Sync", "\t—— —— 相等或本地大，则不管"+newList.toHtmlString());
                    }
                } else {
                    Logger.log("Sync", "\t—— 检测到服务器有新清单，插入"+newList.toHtmlString());
                    App.getDetailedListDao().insert(newList);
                }
            }
            // The entire server list is emitted as one item, not element by element.
            callback.onNext(result.getResult());
            callback.onCompleted();
        } else {
            callback.onError(new Throwable("从网络获取清单列表失败"));
        }
    }
}
