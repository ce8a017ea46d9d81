/*
 * Calls payV2 on a pay task built from the helper's activity, on whichever thread runs this
 * Runnable. It then sends the result map to AlipayHelper's handler as message code 1, so the
 * outcome is processed on the handler's thread.
 */
package app.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTaskStandIn;

import java.util.Map;

public final class PayRunnable implements Runnable {

    public final AlipayHelper helper;
    public final String orderInfo;

    public PayRunnable(AlipayHelper alipayHelper, String orderInfo) {
        this.helper = alipayHelper;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTaskStandIn alipay = new PayTaskStandIn(helper.activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        // The message carries no vipType in its data, so the payment branch logs no Umeng event
        // for it.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        helper.handler.sendMessage(msg);
    }

}
