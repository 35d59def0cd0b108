/*
 * Callable that POSTs a prebuilt request body to the IP-settings endpoint of the shared HttpApi
 * and parses the reply into a DnsResponse, so it can run on an executor and be read back through a
 * Future.
 */
package com.ss.optimizer.live.sdk.dns;

import com.ss.optimizer.live.sdk.base.HttpApi;
import com.ss.optimizer.live.sdk.base.LiveSDKManager;
import com.ss.optimizer.live.sdk.base.model.DnsResponse;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class IpSettingsTask implements Callable {
    private final String requestBody;

    IpSettingsTask(String requestBody) {
        this.requestBody = requestBody;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        HttpApi httpApi = LiveSDKManager.inst().httpApi();
        String str = this.requestBody;
        StringBuilder sb = new StringBuilder();
        sb.append(httpApi.baseUrl);
        sb.append("/video/live/qos/v2/ipSettings");
        // The path is appended to baseUrl first, and buildUrl then adds the shared commonParams to
        // it.
        String buildUrl = HttpApi.buildUrl(sb.toString(), httpApi.commonParams);
        String obj = str.toString();
        // Network and JSON errors are not caught here; they leave call() and reach whoever runs
        // the task.
        return new DnsResponse(new JSONObject(httpApi.httpClient.executePost(buildUrl, obj.getBytes("UTF-8"), "gzip", "application/json; charset=utf-8")));
    }
}
