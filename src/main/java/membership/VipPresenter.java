/*
 * The contract for the VIP screen's presenter: loading prices and creating a payment order, both
 * tied to the user's guid.
 */
package membership;

import com.drasatro.zhiliao.data.params.AlipayParmParams;

import app.mvp.BasePresenter;

public interface VipPresenter extends BasePresenter {
    /**
     * The guid is turned into a cookie before the request is sent.
     */
    void loadAmount(String guid);

    void createOrder(AlipayParmParams params, String guid);
}
