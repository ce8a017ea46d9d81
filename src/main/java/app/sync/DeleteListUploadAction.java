/*
 * On subscription, sends one deleteDetailedList request for its list and cookie.
 * DeleteListCallback handles the reply, and ErrorForwardCallback forwards transport errors, given
 * 3 here where the event actions pass 0.
 */
package app.sync;

import app.network.ApiClient;
import app.network.ApiService;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.ResultBean;

public final class DeleteListUploadAction implements rx.Observable.OnSubscribe
{

    public final DetailedList detailedList;
    public final String cookie;

    public DeleteListUploadAction (DetailedList detailedList, String cookie)
    {
        this.detailedList = detailedList;
        this.cookie = cookie;
    }

    @Override
    public void call (Object o)
    {
        final rx.Subscriber subscriber = (rx.Subscriber) o;
        rx.Observable<ResultBean>
                eventCall =
                ((ApiService) ApiClient.getApi ()).deleteDetailedList (detailedList, cookie);
        eventCall.subscribe (
                new DeleteListCallback (this, subscriber),
                new ErrorForwardCallback (subscriber, 3));
    }
}
