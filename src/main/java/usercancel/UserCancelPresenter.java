/*
 * Presenter contract for the cancellation screen: request version information and submit the
 * account cancellation.
 */
package usercancel;

import app.mvp.BasePresenter;
import com.drasatro.zhiliao.data.params.UserCancelParams;

public interface UserCancelPresenter extends BasePresenter {
    void getVersionInfo(String cookie) ;
    void cancelUser(UserCancelParams params ,String cookie);
}
