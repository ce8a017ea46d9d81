/*
 * Maps each enclosure to a deferred upload Observable, logging it first; the upload starts only on
 * subscription.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Enclosure;

public final class EnclosureSyncAction implements rx.functions.Func1 {

    @Override
    public Object call(Object object) {
        Enclosure enclosure = (Enclosure) object;
        app.log.Logger.log("Sync", "\t->正在上传 附件" + enclosure.toHtmlString());
        return rx.Observable.create(new EnclosureUploadAction(enclosure));
    }
}
