package version;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BaseModel;

public interface VersionModel extends BaseModel {
    /**
     * The string is the cookie that the presenter builds with CookieHelper.
     */
    sb.e<ResultBean> requestVersion(String str);
}
