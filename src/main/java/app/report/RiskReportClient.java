package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab_2;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class RiskReportClient {
    /**
     * Static fields, so one value is shared by every caller in the process.
     */
    public static RiskReportClient instance = null;
    public static DataReportResult lastResult = null;
    public h_2 rpcFactory = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    /**
     * Both services come from one factory built with the same parameters, so paramString applies
     * to each.
     */
    public RiskReportClient(Context paramContext, String paramString) {
        ab_2 rpcParams = new ab_2();
        rpcParams.a(paramString);
        this.rpcFactory = new h_2(paramContext);
        this.bugTrackService = this.rpcFactory.a(BugTrackMessageService.class, rpcParams);
        this.dataReportService = this.rpcFactory.a(DataReportService.class, rpcParams);
    }
}
