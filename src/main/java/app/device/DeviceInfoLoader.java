/*
 * Fetches network state and two device identifiers through DeviceCache.fetch, each time passing a
 * validator that accepts its expected type or null, a task object and a timeout. Each method first
 * swaps the context for its application context, keeping null as null, so the tasks hold the
 * application context rather than the caller's. The timeouts passed are 10 seconds for network
 * state, 200 milliseconds for the config-gated identifier and 3 seconds for the identifier read
 * through UtdidCallable. Only the two identifier fetches receive the caller's reporter; the
 * network fetch passes null.
 */
package app.device;

import android.content.Context;
import android.net.NetworkInfo;

import app.config.SdkConfig;
import app.report.Reporter;

import com.alipay.sdk.m.z.b$b;
import com.alipay.sdk.m.z.b$d;

import java.util.concurrent.TimeUnit;

/**
 * 设备信息加载器
 * <p>
 * 提供网络状态与设备标识的获取接口
 */
public final class DeviceInfoLoader {

    // 网络状态检测超时时间（秒）
    private static final long NET_STATE_TIMEOUT = 10L;
    // UTDID获取超时时间（毫秒）
    private static final long UTDID_TIMEOUT = 200L;
    // 设备标识获取超时时间（秒）
    private static final long APDID_TIMEOUT = 3L;


    /**
     * 获取网络状态信息
     */
    public static NetworkInfo fetchNetworkInfo(Context context) {
        // 使用应用上下文
        Context appContext = context == null ? null : context.getApplicationContext();

        // 获取网络状态信息
        return DeviceCache.fetch(
                2,
                10L,
                TimeUnit.SECONDS,
                new NetworkInfoPredicate(),      // 有效性验证器
                new b$d(appContext),             // 获取任务
                false,
                NET_STATE_TIMEOUT,
                TimeUnit.SECONDS,
                null,                       // 报告器
                false
        );
    }


    /**
     * 获取设备标识（受配置开关控制）
     */
    public static String fetchUtdid(Context context, Reporter reporter) {
        // 检查功能开关
        SdkConfig config = SdkConfig.instance();
        // With the switch off, no fetch or task is created, and callers get an empty string rather
        // than null.
        if (!config.utdidEnabled) {
            return "";
        }

        // 使用应用上下文
        Context appContext = context == null ? null : context.getApplicationContext();

        // 获取设备标识
        return DeviceCache.fetch(
                1,
                1L,
                TimeUnit.DAYS,
                new UtdidPredicate(), // 有效性验证器
                new b$b(appContext), // 获取任务
                true,
                UTDID_TIMEOUT,
                TimeUnit.MILLISECONDS,
                reporter,           // 报告器
                true
        );
    }


    /**
     * 通过UtdidCallable获取设备标识
     */
    public static String fetchApdid(Context context, Reporter reporter) {
        // 使用应用上下文
        Context appContext = context == null ? null : context.getApplicationContext();

        // 获取设备标识
        return DeviceCache.fetch(
                3,
                1L,
                TimeUnit.DAYS,
                new StringPredicate(), // 有效性验证器
                new UtdidCallable(appContext, reporter), // 获取任务
                true,
                APDID_TIMEOUT,
                TimeUnit.SECONDS,
                reporter,           // 报告器
                false
        );
    }
}
