/*
 * Model contract for sending an opinion with a cookie and observing the resulting ResultBean.
 */
package app.opinion;

import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.OpinionParams;

import app.mvp.BaseModel;
import rx.Observable;

public interface OpinionModel extends BaseModel {

    Observable<ResultBean> submitOpinion(OpinionParams params, String cookie);

}
