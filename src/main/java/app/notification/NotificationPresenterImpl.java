/*
 * Presenter that creates a NotificationApiImpl model and converts the raw cookie with
 * CookieHelper. It observes each result on the Android main thread. Both subscriber classes check
 * ResultBean status: a status of 1 passes the result to the view, and any other status shows the
 * bean's message through showError.
 */
package app.notification;

import com.drasatro.zhiliao.data.model.Notification;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.SetReadingParams;

import java.util.List;

import app.mvp.BasePresenterImpl;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class NotificationPresenterImpl extends BasePresenterImpl<NotificationView, NotificationApi> implements NotificationPresenter {

    public NotificationPresenterImpl(NotificationView view) {
        super(view);
    }

    @Override
    public final NotificationApi createModel() {
        return new NotificationApiImpl();
    }

    @Override
    public final void setReading(SetReadingParams params, String cookie) {
        // The read request's cookie combines the given cookie with the notification's readed id,
        // while the list request uses the cookie alone.
        Observable<ResultBean> setReading = model.setReading(params,
                CookieHelper.getCookie(cookie, params.getReadedId()));
        // Each subscription is registered with rxManager from BasePresenterImpl.
        rxManager.add(setReading.observeOn(AndroidSchedulers.mainThread()).subscribe(new ReadingSubscriber()));
    }

    @Override
    public final void fetchNotifications(String cookie) {
        Observable<ResultBean<List<Notification>>> rxNotification =
                model.fetchNotifications(CookieHelper.getCookie(cookie));
        rxManager.add(rxNotification.observeOn(AndroidSchedulers.mainThread()).subscribe(new NotificationListSubscriber()));
    }

    /**
     * Being an inner class, each subscriber can call the enclosing presenter's getView().
     */
    public final class ReadingSubscriber extends BaseObserver<ResultBean> {

        @Override
        public final void handleResponse(ResultBean resultBean) {
            if (resultBean.getStatus() == 1) {
                getView().onSetReadingSuccess();
            } else {
                getView().showError(resultBean.getMessage());
            }
        }
    }

    public final class NotificationListSubscriber extends BaseObserver<ResultBean<List<Notification>>> {

        @Override
        public final void handleResponse(ResultBean<List<Notification>> resultBean) {
            if (resultBean.getStatus() == 1) {
                getView().showNotifications(resultBean.getResult());
            } else {
                getView().showError(resultBean.getMessage());
            }
        }
    }
}
