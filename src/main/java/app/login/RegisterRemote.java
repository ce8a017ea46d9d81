package app.login;

import app.mvp.BaseModel;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.RegisterParams;

public interface RegisterRemote extends BaseModel {


    /**
     * The cookie goes out with the request next to the params.
     */
    sb.e<ResultBean<User>> register(RegisterParams params, String cookie);
}
