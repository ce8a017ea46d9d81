/*
 * Base of the presenters. It holds the view weakly and builds the model through createModel during
 * construction. Its inner Subscriber routes the start, completion and failure of a request to the
 * view and leaves onNext to handleResponse.
 */
package app.mvp;

import com.drasatro.zhiliao.data.model.User;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import rx.Subscriber;
import app.user.UserManager;
import app.log.Logger;

/**
 * Presenter基类
 *
 * 说明：<V>具体需要使用的View，<M>对应的Model
 */

public abstract class BasePresenterImpl<V extends BaseView,M extends BaseModel> implements BasePresenter{
    /**
     * Held weakly so the presenter does not keep the view alive. getView() returns null once the
     * view is collected.
     */
    public WeakReference viewRef;
    /**
     * Always "BasePresenterImpl", because it names this class and not the subclass.
     */
    public final String TAG = BasePresenterImpl.class.getSimpleName();
    public M model;

    public RxManager rxManager = new RxManager();

    /**
     * Unchecked cast of whatever viewRef holds; it returns null once the view is gone, so callers
     * must check.
     */
    @SuppressWarnings("unchecked")
    public final V getView() {
        if (viewRef == null) return null;
        return (V) viewRef.get();
    }


    public static User getUser() {
        return UserManager.getInstance().getUser();
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    /** 创建一个原生的Model传给子类使用，不适用范型方式 */
    public M createModel(){
        // The default leaves model null; subclasses that need a model override this.
        return null;
    }

    /**
     * model is assigned here through createModel(), the subclass hook.
     */
    public BasePresenterImpl(V view) {
        viewRef = new WeakReference(view);
        // Runs inside the superclass constructor, before subclass field initializers, so an
        // override must not read subclass fields; viewRef is already set at this point.
        model=createModel();
    }


    /**
     * Inner class, so each observer is bound to one presenter. Lifecycle callbacks reach the view
     * only while it is still reachable.
     */
    public abstract class BaseObserver<T> extends Subscriber<T> {
        /**
         * Runs only after the stream completes, so the loading indicator hides only on success; on
         * failure only showError reaches the view.
         */
        @Override
        public final void onCompleted() {
            if (viewRef != null && viewRef.get() != null) {
                getView().hideLoading();
            }
        }

        /**
         * RxJava calls onStart on the subscribing thread before any emission, so view.start runs
         * on that thread.
         */
        @Override
        public  final void onStart() {
            if (viewRef != null && viewRef.get() != null) {
                getView().start();
            }
        }

        @Override
        public final void onError(Throwable e) {
            e.printStackTrace();

            if (viewRef != null && viewRef.get() != null) {
                // Known network and parse failures map to fixed messages. Other errors pass
                // e.getMessage() through unchanged.
                if (e instanceof ConnectException) {
                    getView().showError("网络异常");
                } else if (e instanceof SocketTimeoutException) {
                    getView().showError("连接超时");
                } else if (e instanceof JSONException){
                    getView().showError("解析异常");
                } else if (e instanceof UnknownHostException) {
                    getView().showError("网络错误，请检查网络");
                } else {
                    getView().showError(e.getMessage());
                }

                e.printStackTrace();

                // The tag is not a debug panel source, so this line goes only to logcat.
                Logger.log(TAG, "Message:" + e.getMessage());
            }
        }

        @Override
        public final void onNext(T response) {
            // Called whether or not the view is still alive, so handleResponse must check getView
            // itself.
            handleResponse(response);
        }

        public abstract void handleResponse(T response);
    }
}
