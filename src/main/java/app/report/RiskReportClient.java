/*
 * Holds a BugTrackMessageService and a DataReportService, each returned by the a method of one h
 * instance built on the context. Both calls receive the same ab object, on which a was called with
 * the string argument.
 */
package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class RiskReportClient {
    /**
     * instance and lastResult are static, so each holds one value shared by all RiskReportClient
     * objects.
     */
    public static RiskReportClient instance = null;
    public static DataReportResult lastResult = null;
    public h rpcFactory = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    public RiskReportClient(Context paramContext, String paramString) {
        ab rpcParams = new ab();
        rpcParams.a(paramString);
        this.rpcFactory = new h(paramContext);
        this.bugTrackService = this.rpcFactory.a(BugTrackMessageService.class, rpcParams);
        this.dataReportService = this.rpcFactory.a(DataReportService.class, rpcParams);
    }
}
