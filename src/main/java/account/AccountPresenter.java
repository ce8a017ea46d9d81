/*
 * Declares the account actions a view can request; each returns nothing and reports its outcome
 * later through AccountView callbacks.
 */
package account;

import app.mvp.BasePresenter;

import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;

public interface AccountPresenter extends BasePresenter {
    void unbindAccount(UnbindParams params, String cookie);
    void updateNickname(UpdateNicknameParams nicknameParams, String cookie);
    void updateAvatarUrl(UpdateAvatarUrlParams avatarUrlParams, String cookie);
    void updatePassword(PasswordParams passwordParams, String cookie);
    /**
     * In AccountPresenterImpl this is the only action that also uses a field of params, its type,
     * when resolving the cookie.
     */
    void bindAccount(BindParams params, String cookie);
}
