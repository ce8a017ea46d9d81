package main;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.UnreadCount;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.DataToParams;
import com.drasatro.zhiliao.data.params.UserInfoParams;

import java.util.List;

import app.mvp.BaseModel;
import sb.e;

/**
 * Remote calls for the main screen. Each returns an e of ResultBean. The token argument receives
 * the value the presenter builds with CookieHelper.
 */
public interface MainModel extends BaseModel {
    e<ResultBean<UnreadCount>> fetchUnreadCount(DataToParams query, String token);
    e<ResultBean<List<DetailedList>>> fetchDetailedLists(String token);
    e<ResultBean> uploadIdfa();
    e<ResultBean<User>> fetchUserInfo(UserInfoParams query, String token);
}
