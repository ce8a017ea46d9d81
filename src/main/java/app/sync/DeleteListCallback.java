/*
 * Handles the reply to a list-delete request. Status 1 deletes the DetailedList from the local DAO
 * and then emits and completes, and any other status ends in onError with the list's HTML text.
 */
package app.sync;

import app.log.Logger;
import com.drasatro.zhiliao.App;
import com.drasatro.zhiliao.data.model.ResultBean;

public final class DeleteListCallback implements rx.functions.Action1
{
    public final DeleteListUploadAction deleteAction;
    public final rx.Subscriber subscriber;

    public DeleteListCallback (DeleteListUploadAction deleteAction, rx.Subscriber subscriber)
    {
        this.deleteAction = deleteAction;
        this.subscriber = subscriber;
    }

    @Override
    public void call (Object o)
    {
        ResultBean resultBean = (ResultBean) o;
        if (resultBean.getStatus () == 1)
        {

            Logger.log ("Sync", "	删除清单成功，删除本地" + deleteAction.detailedList.toHtmlString ());
            // The local row is removed only after the server reports status 1, so a failed delete
            // leaves it stored locally.
            App.getDetailedListDao ().delete (deleteAction.detailedList);
            subscriber.onNext (resultBean);
            subscriber.onCompleted ();
        }
        else
        {
            subscriber.onError (new Throwable ("清单上传删除失败" + deleteAction.detailedList.toHtmlString ()));
        }
    }
}
