// Stands in for the live optimizer SDK's base (com.ss.optimizer.live.sdk.base), which no registry serves:
// the SDK's settings, asked from its server ("/video/live/qos/v2/settings") and handed to the
// ConfigCallbacks listeners as a DnsResponse; a failed request hands on nothing.
package com.ss.optimizer.live.sdk.base;

import com.ss.optimizer.live.sdk.base.model.DnsResponse;

import org.json.JSONObject;

public final class SettingsApi {
    private final HttpApi httpApi;

    SettingsApi(HttpApi httpApi) {
        this.httpApi = httpApi;
    }

    /** Asks for the settings on a thread of its own. */
    public void requestSettings() {
        new Thread(() -> {
            try {
                String url = HttpApi.buildUrl(httpApi.baseUrl + "/video/live/qos/v2/settings", httpApi.commonParams);
                ConfigCallbacks.onSettings(new DnsResponse(new JSONObject(httpApi.httpClient.executeGet(url))));
            } catch (Exception e) {
                // no settings this time
            }
        }, "live-sdk-settings").start();
    }
}
