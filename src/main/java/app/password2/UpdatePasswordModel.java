/*
 * Model contract for changing a password: one call sends the parameters with a cookie and emits
 * the server's ResultBean as an RxJava Observable.
 */
package app.password2;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.UpdatePasswordParams;

import app.mvp.BaseModel;
import rx.Observable;

public interface UpdatePasswordModel extends BaseModel {

    Observable<ResultBean> updatePassword(UpdatePasswordParams params, String cookie);

}
