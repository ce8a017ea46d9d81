/*
 * View contract that adds a callback for showing a successful submission result.
 */
package app.opinion;

import com.drasatro.zhiliao.data.model.ResultBean;

import app.mvp.BaseView;

public interface OpinionView extends BaseView {

    void showResult(ResultBean result);

}
