/*
 * Contract for a presenter that starts registration from a set of registration parameters.
 */
package app.login;

import app.mvp.BasePresenter;
import com.drasatro.zhiliao.data.params.RegisterParams;

public interface RegisterPresenter extends BasePresenter {
    void register(RegisterParams params);
}
