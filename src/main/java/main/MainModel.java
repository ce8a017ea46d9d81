package main;

import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.UnreadCount;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.params.DataToParams;
import com.drasatro.zhiliao.data.params.UserInfoParams;

import java.util.List;

import app.mvp.BaseModel;
import rx.Observable;

/**
 * Remote calls for the main screen. Each returns an Observable of ResultBean. The token argument receives
 * the value the presenter builds with CookieHelper.
 */
public interface MainModel extends BaseModel {
    Observable<ResultBean<UnreadCount>> fetchUnreadCount(DataToParams query, String token);
    Observable<ResultBean<List<DetailedList>>> fetchDetailedLists(String token);
    Observable<ResultBean> uploadIdfa();
    Observable<ResultBean<User>> fetchUserInfo(UserInfoParams query, String token);
}
