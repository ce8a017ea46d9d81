/*
 * View callbacks the presenter uses to report a successful read mark and to deliver the loaded
 * notifications.
 */
package app.notification;

import com.drasatro.zhiliao.data.model.Notification;

import java.util.List;

import app.mvp.BaseView;

public interface NotificationView extends BaseView{

    void onSetReadingSuccess();

    void showNotifications(List<Notification> notificationList);
}
