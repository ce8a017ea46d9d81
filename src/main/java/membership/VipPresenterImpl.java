/*
 * Sends the VIP price and Alipay order requests through ApiService on the io scheduler and
 * receives the replies on the main thread. The replies go to inner observers that pass them to the
 * view. Each subscription is added to rxManager. Both observers treat status 1 as success and send
 * any other reply's message to showError.
 */
package membership;

import com.drasatro.zhiliao.data.model.Amount;
import com.drasatro.zhiliao.data.model.Order;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.params.AlipayParmParams;
import com.drasatro.zhiliao.data.params.CookieHelper;
import com.drasatro.zhiliao.data.params.VersionParams;

import app.mvp.BaseModel;
import app.mvp.BasePresenterImpl;
import app.network.ApiClient;
import app.network.ApiService;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class VipPresenterImpl extends BasePresenterImpl<VipView, BaseModel> implements VipPresenter {

    public VipPresenterImpl(VipView view) {
        super(view);
    }

    @Override
    public final void loadAmount(String guid) {
        // A fresh VersionParams goes with the request, together with the cookie built from guid.
        rxManager.add(((ApiService) ApiClient.getApi()).getAmount(new VersionParams(), CookieHelper.getCookie(guid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AmountObserver()));
    }

    @Override
    public final void createOrder(AlipayParmParams params, String guid) {
        // Same chain as loadAmount: the request runs on an io thread and the reply is handled on
        // the main thread.
        rxManager.add(((ApiService) ApiClient.getApi()).aliPay(params, CookieHelper.getCookie(guid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderObserver()));
    }

    /**
     * An inner, non-static class, so it can reach the presenter's getView().
     */
    public final class AmountObserver extends BaseObserver<ResultBean<Amount>> {

        @Override
        public final void handleResponse(ResultBean<Amount> resultBean) {
            // Status 1 means success; any other status shows the server message as an error.
            if (resultBean.getStatus() == 1) {
                getView().showAmount(resultBean.getResult());
            } else {
                getView().showError(resultBean.getMessage());
            }
        }
    }

    /**
     * The reply's result is the order string itself, so the Order passed on carries nothing.
     */
    public final class OrderObserver extends BaseObserver<ResultBean<String>> {

        @Override
        public final void handleResponse(ResultBean<String> resultBean) {
            // Status 1 passes the order string on for payment; any other status shows the server's
            // message.
            if (resultBean.getStatus() == 1) {
                getView().startPay(new Order(), resultBean.getResult());
            } else {
                getView().showError(resultBean.getMessage());
            }
        }
    }
}
