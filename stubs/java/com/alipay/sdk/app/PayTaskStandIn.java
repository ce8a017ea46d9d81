/*
 * Stand-in for the one step of the Alipay SDK that cannot answer here: PayTask.payV2 would reach
 * Alipay. The real SDK stays on the class path and this class has a name of its own, so it shadows
 * nothing. Every payment answers as one the user cancelled (resultStatus 6001, the SDK's own memo
 * for it), unless a test's own call to answerNext set the answer of the next payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTaskStandIn {
    private static Map<String, String> nextAnswer;

    public PayTaskStandIn(Activity activity) {
    }

    /** Sets the result map the next payV2 call returns; used once, then payments cancel again. */
    public static synchronized void answerNext(Map<String, String> answer) {
        nextAnswer = answer;
    }

    /** Same shape as PayTask.payV2: the keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTaskStandIn.class) {
            if (nextAnswer != null) {
                Map<String, String> answer = nextAnswer;
                nextAnswer = null;
                return answer;
            }
        }
        // orderInfo and showLoading go unread here, whereas PayTask.payV2 sends orderInfo to
        // Alipay and shows a loading view when showLoading is true.
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("memo", "用户取消");
        cancelled.put("result", "");
        return cancelled;
    }
}
