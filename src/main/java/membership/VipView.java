/*
 * Callbacks the VIP presenter uses to pass prices, payment orders and errors back to the screen.
 */
package membership;

import com.drasatro.zhiliao.data.model.Amount;
import com.drasatro.zhiliao.data.model.Order;

import app.mvp.BaseView;

public interface VipView extends BaseView {
    /**
     * Called only for a reply with status 1; any other status goes to showError.
     */
    void showAmount(Amount amount);

    /**
     * orderInfo is the signed order string the server returned, handed to the Alipay SDK as is.
     */
    void startPay(Order order, String orderInfo);
}
