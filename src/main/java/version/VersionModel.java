/*
 * Model contract that returns an Observable ResultBean for a string-keyed version request.
 */
package version;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BaseModel;
import rx.Observable;

public interface VersionModel extends BaseModel {
    Observable<ResultBean> requestVersion(String str);
}
