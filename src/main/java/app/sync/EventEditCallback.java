/*
 * Handles the reply to an event edit. On status 1 it applies the server's delete list and then its
 * update list through EventSync, and emits editModel. Unlike the child version, it makes no date
 * comparison and does not save editModel itself. Any other status ends in onError with the event's
 * HTML text.
 */
package app.sync;

import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditEvent;

/** 事件编辑成功后返回的Call */

public final class EventEditCallback implements rx.functions.Action1
{
    public final EventEditAction action;
    public final rx.Subscriber subscriber;

    public EventEditCallback (EventEditAction action, rx.Subscriber subscriber)
    {
        this.action = action;
        this.subscriber = subscriber;
    }

    @Override
    public void call (Object o)
    {
        ResultBean<SyncEditEvent> resultBean = (ResultBean<SyncEditEvent>) o;
        if (resultBean.getStatus () == 1)
        {
            SyncEditEvent syncEditEvent = resultBean.getResult ();

            Event editModel = syncEditEvent.getEditModel ();

            EventSync.deleteEvents (action.syncHelper, syncEditEvent.getDeleteList ());

            EventSync.updateEvents (action.syncHelper, syncEditEvent.getUpdateList ());

            subscriber.onNext (editModel);
            subscriber.onCompleted ();
        }
        else
        {
            subscriber.onError (new Throwable ("事件上传修改失败" + action.event.toHtmlString ()));
        }
    }
}
