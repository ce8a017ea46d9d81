/*
 * Takes the attachment list from the previous sync stage, logs its size as step 13, then emits
 * each attachment as its own item.
 */
package app.sync;

import app.log.Logger;

import java.util.List;

public final class AttachmentUploadStep implements rx.functions.Func1 {

    @Override
    public final Object call(Object o) {
        List result = (List) o;
        Logger.log("Sync", "13.\t附件\t【ADD】：" + result.size() + "个");
        return rx.Observable.from(result);
    }
}
