/*
 * The view side of WeChat sign-in, which receives the fetched user info on the main thread.
 */
package app.wxlogin;

import com.drasatro.zhiliao.data.model.WXUserInfo;

import app.mvp.BaseView;

public interface WxLoginView extends BaseView {

    void showUserInfo(WXUserInfo userInfo);
}
