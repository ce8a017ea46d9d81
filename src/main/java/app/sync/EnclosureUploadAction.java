/*
 * Observable source for one enclosure upload. On subscription it marks the file's rows with data
 * status 5, clears the shared cancel flag, and requests a token. The PictureUploader that receives
 * the token sends the file and settles the subscriber.
 */
package app.sync;

import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.Enclosure;

import java.util.List;

import app.reminder.EnclosureHelper;

/**
 * 执行附件同步任务
 */
public final class EnclosureUploadAction implements rx.Observable.OnSubscribe {

    public final Enclosure enclosure;

    public EnclosureUploadAction(Enclosure enclosure) {
        this.enclosure = enclosure;
    }

    @Override
    public void call(Object object) {
        rx.Subscriber subscriber = (rx.Subscriber) object;

        updateDataStatus(5);

        String fileName = enclosure.getFileName();

        // Clearing the flag first keeps an earlier cancellation from stopping this upload through
        // CancelFlag.
        SyncTokenManager.cancelled = false;
        SyncTokenManager.requestToken(new PictureUploader(fileName,
                new EnclosureUploadContext(this, subscriber)));
    }

    public void updateDataStatus(int dataStatus) {
        // Every row returned for the file name gets the status, and they are all written in one
        // transaction.
        List<Enclosure> enclosures = EnclosureHelper.queryByFileName(enclosure.getFileName());
        for (Enclosure entity : enclosures) {
            entity.setDataStatus(dataStatus);
        }
        App.getEnclosureDao().updateInTx(enclosures);
    }
}
