/*
 * Returns the stored UTDID when run. It loads the record once into a shared static under the
 * store's class lock. It falls back to a fixed string of f characters when there is no non-empty
 * value. On any throwable it logs the exception class name and returns an empty string.
 */
package app.device;

import android.content.Context;

import app.log.Tracer;
import app.report.Reporter;
import app.store.UtdidRecord;
import app.store.UtdidStore;
import app.util.StringUtils;

import java.util.concurrent.Callable;

/**
 * UTDID获取任务
 * <p>
 * 实现Callable接口，支持异步获取UTDID
 */
public final class UtdidCallable implements Callable<String> {

    public final Context context;      // 应用上下文
    public final Reporter reporter;    // 报告器


    @Override
    public String call() {
        String result;

        try {
            // 获取UTDID记录，首次使用时加载并缓存
            UtdidRecord record;
            // Locking on UtdidStore.class stops concurrent callers from loading twice. A null load
            // result is not kept, so the next call tries again, and without a context nothing is
            // loaded.
            synchronized (UtdidStore.class) {
                record = UtdidStore.record;
                if (record == null && context != null) {
                    record = UtdidStore.load(context);
                    UtdidStore.record = record;
                }
            }

            // 提取UTDID值
            if (record != null && !StringUtils.isEmpty(record.utdid)) {
                result = record.utdid;
            } else {
                // 默认UTDID
                result = "ffffffffffffffffffffffff";
            }
        }  catch (Throwable th) {
            Tracer.logException(reporter, "third", "GetUtdidEx", th.getClass().getName());
            result = "";
        }

        return result;
    }

    public UtdidCallable(Context context, Reporter reporter) {
        this.context = context;
        this.reporter = reporter;
    }
}
