/*
 * Model contract for notifications: marking one read and fetching the list, each returned as an
 * Observable of a ResultBean.
 */
package app.notification;

import com.drasatro.zhiliao.data.model.Notification;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.SetReadingParams;

import java.util.List;

import app.mvp.BaseModel;
import rx.Observable;

public interface NotificationApi extends BaseModel {

    Observable<ResultBean> setReading(SetReadingParams params, String cookie);

    Observable<ResultBean<List<Notification>>> fetchNotifications(String cookie);
}
