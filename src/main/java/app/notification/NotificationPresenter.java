/*
 * Presenter operations for marking a notification read and loading the list, given a cookie.
 */
package app.notification;

import com.drasatro.zhiliao.data.params.SetReadingParams;

import app.mvp.BasePresenter;

public interface NotificationPresenter extends BasePresenter {

    void setReading(SetReadingParams params, String cookie);

    void fetchNotifications(String cookie);
}
