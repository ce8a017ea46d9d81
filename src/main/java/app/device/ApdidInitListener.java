/*
 * Receives the security SDK's init result, copies its apdid token into slot 0 of a caller-owned
 * array, then opens a condition variable so a thread waiting on it resumes.
 */
package app.device;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

/**
 * APDID初始化监听器
 */
public final class ApdidInitListener implements APSecuritySdk.InitResultListener {

    public final String[] tokens;          // 用于存储结果的数组
    public final ConditionVariable ready;  // 条件变量

    public ApdidInitListener(String[] tokens, ConditionVariable ready) {
        this.tokens = tokens;
        this.ready = ready;
    }

    @Override
    public void onResult(APSecuritySdk.TokenResult result) {
        // 提取APDID值
        if (result != null) {
            // A null result leaves slot 0 as it was, but the waiting thread is still released.
            tokens[0] = result.apdidToken;
        }

        // 唤醒等待线程
        ready.open();
    }
}
