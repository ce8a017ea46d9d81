/*
 * Observable source that emits, once, the current user's enclosures with data status 2 and then
 * completes.
 */
package app.sync;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.greendao.EnclosureDao;
import com.drasatro.zhiliao.data.model.Enclosure;

import app.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public final class ListEnclosuresAction implements rx.Observable.OnSubscribe {

    @Override
    public void call(Object object) {
        rx.Observer subscriber = (rx.Subscriber) object;

        // A failed upload is set back to status 2, so it shows up here again on the next run.
        List<Enclosure> enclosures = App.getEnclosureDao().queryBuilder()
                .where(EnclosureDao.Properties.DataStatus.eq(2))
                .where(EnclosureDao.Properties.UserGuid.eq(UserManager.getInstance().getUser().getGuid()))
                .list();

        // Duplicates, as judged by Enclosure.equals, are dropped while first-seen order is kept;
        // with no match an empty list is still emitted.
        List<Enclosure> result = new ArrayList<>();
        for (Enclosure enclosure : enclosures) {
            if (!result.contains(enclosure)) {
                result.add(enclosure);
            }
        }

        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
