/*
 * Sends failure reports to the log endpoint through one shared instance. Each report is an
 * encrypted form POST. Its answer is ignored, and a failed request is only written to the log by
 * CallBackAdapter.
 */
package com.eltator.gamesdk.logreport;

import com.eltator.gamesdk.net.http.CallBackAdapter;
import com.eltator.gamesdk.net.http.TwHttpUtils;
import com.eltator.gamesdk.net.model.BaseDataV2;
import com.eltator.gamesdk.net.service.BaseService;

/** Posts failure reports to the game server; a failed report is only logged. */
public final class LogReportUtils {
    private static final LogReportUtils DEFAULT = new LogReportUtils();

    public static LogReportUtils getDefault() {
        return DEFAULT;
    }

    public void onLoginErrorReport(int type, int code, String msg, String url, String params) {
        // type and code become decimal strings; addParams sends a null msg, url or params as an
        // empty string.
        TwHttpUtils.getInstance().postV2().url(BaseService.API_LOG_REPORT()).setEncrypt(true)
                .addParams("type", "" + type).addParams("code", "" + code).addParams("msg", msg)
                .addParams("url", url).addParams("params", params).build()
                .execute(new CallBackAdapter<BaseDataV2>(BaseDataV2.class) {
                    // Empty because the report's answer, including its errorCode, is not used.
                    @Override
                    public void onNext(BaseDataV2 data) {
                    }
                });
    }
}
