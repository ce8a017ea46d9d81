/*
 * Presenter entry point the view calls to start a password update with parameters and a raw cookie
 * value.
 */
package app.password2;

import com.drasatro.zhiliao.data.params.UpdatePasswordParams;

import app.mvp.BasePresenter;

public interface UpdatePasswordPresenter extends BasePresenter {

    void updatePassword(UpdatePasswordParams data, String cookie);

}
