/*
 * Handles Alipay SDK results on the thread whose Looper backs PayHandler, with each result map
 * carried as Message.obj. Code 1 is a payment result, sent back by PayRunnable through the shared
 * handler field; code 2 is an authorization result. A payment with status 9000 logs a Umeng event
 * chosen by the Bundle's vipType and shows a success toast; 50 ms later it posts EmailChangedEvent
 * and PaySuccessEvent on the default EventBus. Any other payment status shows a cancel toast.
 */
package app.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import app.cashier.ToastUtils;
import app.event.EmailChangedEvent;
import app.event.PaySuccessEvent;

import java.util.Map;

public final class AlipayHelper {

    /**
     * Stored from the constructor and used as the context for toasts and analytics; PayRunnable
     * also passes it to the pay task.
     */
    public Activity activity;
    /**
     * Created during construction, so the no-arg Handler binds to the constructing thread's
     * Looper, and AlipayHelper must be built on a thread that has one.
     */
    public PayHandler handler = new PayHandler();

    public AlipayHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public final class PayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // msg.what selects the flow: 1 for payment and 2 for authorization. Other codes are
            // ignored.
            switch (msg.what) {
                case 1: {
                    String resultStatus = null;

                    // Only resultStatus decides the outcome, so a map without that key leaves it
                    // null, and that leads to the cancel branch.
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    if (resultMap != null) {
                        for (String key : resultMap.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = resultMap.get(key);
                            } else if (TextUtils.equals(key, "result") || TextUtils.equals(key, "memo")) {
                                String resultInfo = resultMap.get(key);
                            }
                        }
                    }

                    // TextUtils.equals is null-safe, so a null status or any status other than
                    // 9000 shows the cancel toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            String UMValue = bundle.getString("UMValue");
                            // getInt returns 0 for a missing key, which matches no case, so no
                            // event is logged. vipType 1 logs the monthly event and 3 the yearly
                            // one, each tagged with UMValue.
                            int vipType = bundle.getInt("vipType");
                            switch (vipType) {
                                case 1:
                                    MobclickAgent.onEvent(activity, "month_vip_open_source", UMValue);
                                    break;
                                case 3:
                                    MobclickAgent.onEvent(activity, "year_vip_open_source", UMValue);
                                    break;
                            }
                        }
                        ToastUtils.show(activity, "支付成功");
                        // Posted through the same handler, so both events are delivered from the
                        // handler's thread 50 ms after the toast call.
                        handler.postDelayed(new PaySuccessRunnable(), 50);
                    } else {
                        ToastUtils.show(activity, "取消支付");
                    }
                    break;
                }
                case 2: {
                    // The authorization result is an &-separated list of key=value pairs whose
                    // values may be quoted, for example auth_code="abc".
                    String authCode = null;
                    String resultStatus = null;
                    String resultCode = null;

                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    if (resultMap != null) {
                        String authResult = null;
                        for (String key : resultMap.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = resultMap.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                authResult = resultMap.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                String resultMemo = resultMap.get(key);
                            }
                        }
                        // Splitting on & gives pairs such as result_code="200". Each recognised
                        // pair has its key and '=' stripped and its quotes trimmed, so that one
                        // yields 200.
                        String[] resultValue = authResult.split("&");

                        String alipayOpenId = null;
                        for (String value : resultValue) {
                            // startsWith tests only the bare key, while stripPrefix removes the
                            // key plus '=' by length. continue skips the later checks once a pair
                            // matches.
                            if (value.startsWith("alipay_open_id")) {
                                alipayOpenId = PayResult.stripPrefix("alipay_open_id=", value);
                                alipayOpenId = PayResult.trimQuotes(alipayOpenId);
                                continue;
                            }

                            if (value.startsWith("auth_code")) {
                                authCode = PayResult.stripPrefix("auth_code=", value);
                                authCode = PayResult.trimQuotes(authCode);
                                continue;
                            }

                            if (value.startsWith("result_code")) {
                                resultCode = PayResult.stripPrefix("result_code=", value);
                                resultCode = PayResult.trimQuotes(resultCode);
                            }
                        }
                    }

                    // Success needs both the outer status 9000 and the inner result_code 200.
                    // Either toast appends authCode, and String.format prints "null" when none was
                    // found.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode,
                            "200")) {
                        ToastUtils.show(activity, new StringBuilder("授权成功").append(String.format("authCode:%s",
                                authCode)).toString());
                    } else {
                        ToastUtils.show(activity, new StringBuilder("授权失败").append(String.format("authCode:%s",
                                authCode)).toString());
                    }
                    break;
                }
            }
        }

        /**
         * Posts EmailChangedEvent before PaySuccessEvent, both from the handler's thread.
         */
        public final class PaySuccessRunnable implements Runnable {

            @Override
            public void run() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EmailChangedEvent());
                org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessEvent());
            }
        }

    }

}
