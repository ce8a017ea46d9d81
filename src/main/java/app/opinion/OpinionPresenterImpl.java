/*
 * Submits an opinion by building a cookie from the auth info and opinion type, calling the model,
 * moving the results to the Android main thread and handing them to a SubmitObserver. The
 * subscription is added to the inherited rxManager, so it is tracked with the presenter's other
 * work.
 */
package app.opinion;

import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.OpinionParams;

import app.mvp.BasePresenterImpl;
import rx.android.schedulers.AndroidSchedulers;

public final class OpinionPresenterImpl extends BasePresenterImpl<OpinionView,OpinionModel> implements OpinionPresenter {

    public OpinionPresenterImpl(OpinionView view) {
        super(view);
    }

    @Override
    public OpinionModel createModel() {
        return new OpinionModelImpl();
    }

    @Override
    public void submitOpinion(OpinionParams params, String authInfo) {
        rxManager
                .add(
                model.submitOpinion(params, CookieHelper.getCookie(authInfo, params.getOpinionType()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubmitObserver(this))
        );

    }
}
