/*
 * Builds a StatRecord for a cashier session from the current time, the global context id and a
 * stored sequence number. If that fails, it falls back to an EX record, and then to null.
 */
package app.cashier;

import android.content.Context;

import env.GlobalContext;
import log.Logger;
import stat.seq.SeqCounter;
import stat.seq.SeqStore;
import tracking.StatContext;
import tracking.StatRecord;

/**
 * 日志记录工厂
 */
public final class StatRecordFactory {
    public static StatRecord buildRecord() {
        try {
            long startTime = System.currentTimeMillis();
            StatContext localStatContext = new StatContext(GlobalContext.getInstance().getId());
            Context context = (Context) GlobalContext.getInstance().context;
            long seq;
            // The sequence read is serialized on SeqStore.class. The value is then cast to short,
            // which keeps only its low 16 bits, so 70000 becomes 4464.
            synchronized (SeqStore.class) {
                seq = SeqCounter.get(context, "alipay_cashier_ap_seq_v");
            }
            return StatRecord.create("NP", startTime, localStatContext, (short) seq, new Logger());
        } catch (Exception exc) {
            // The fallback record has start time 0, an empty context id and sequence 0; if
            // building even that fails, callers get null.
            StatRecord localRecord;
            try {
                localRecord = StatRecord.create("EX", 0L, new StatContext(""), (short) 0, new Logger());
            } catch (Exception exc2) {
                localRecord = null;
            }
            return localRecord;
        }
    }
}
