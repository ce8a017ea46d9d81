/*
 * Drives the cancellation screen. Each call converts the cookie with CookieHelper, gets the
 * request from the model, moves results to the Android main thread and registers the subscription
 * with rxManager. The inner callbacks pass status-1 responses to the matching view method and send
 * the server message to showError otherwise.
 */
package usercancel;

import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.UserCancelParams;

import app.mvp.BasePresenterImpl;
import com.drasatro.zhiliao.data.model.ResultBean;
import rx.android.schedulers.AndroidSchedulers;

public class UserCancelPresenterImpl extends BasePresenterImpl <UserCancelView,UserCancelModel> implements UserCancelPresenter {
    public UserCancelPresenterImpl (UserCancelView view){
        super(view);

    }

    /**
     * Supplies the UserCancelModelImpl that the calls below use as model.
     */
    @Override
    public UserCancelModel createModel() {
        return new UserCancelModelImpl();
    }

    @Override
    public void getVersionInfo(String cookie) {
        rxManager.add(
                model.getVersionInfo(CookieHelper.getCookie(cookie))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new VersionResultCallback())
        );
    }

    @Override
    public void cancelUser(UserCancelParams params, String cookie) {
        rxManager.add(
                model.cancelUser(params,CookieHelper.getCookie(cookie))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CancelResultCallback())
        );
    }
    /**
     * Only status 1 counts as success. Any other status, such as 0, shows the response message as
     * an error.
     */
    public final class VersionResultCallback extends BaseObserver<ResultBean> {

        @Override
        public void handleResponse(ResultBean response) {
            if (response.getStatus() == 1) {
                UserCancelPresenterImpl.this.getView().onVersionInfo(response);
            }
            else{
                UserCancelPresenterImpl.this.getView().showError(response.getMessage());
            }
        }
    }

    public final class CancelResultCallback extends BaseObserver<ResultBean> {

        @Override
        public void handleResponse(ResultBean response) {
            if (response.getStatus() == 1) {
                UserCancelPresenterImpl.this.getView().onCancelSuccess(response);
            }
            else{
                UserCancelPresenterImpl.this.getView().showError(response.getMessage());
            }
        }
    }
}
