/*
 * Presenter contract that submits an opinion using the caller's auth info.
 */
package app.opinion;

import com.drasatro.zhiliao.data.params.OpinionParams;

import app.mvp.BasePresenter;

public interface OpinionPresenter extends BasePresenter {

    void submitOpinion(OpinionParams params, String authInfo);
}
