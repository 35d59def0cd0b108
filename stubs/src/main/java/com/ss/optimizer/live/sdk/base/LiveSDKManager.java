// Stands in for the live optimizer SDK's base (com.ss.optimizer.live.sdk.base), which no registry serves:
// the SDK's one instance, set up by the host's config, with its HTTP access and its settings.
package com.ss.optimizer.live.sdk.base;

public final class LiveSDKManager {
    private static final LiveSDKManager INSTANCE = new LiveSDKManager();
    private final HttpApi httpApi = new HttpApi(System.getProperty("live.optimizer.host", "http://localhost"));
    private final SettingsApi settingsApi = new SettingsApi(httpApi);

    private LiveSDKManager() {
    }

    public static LiveSDKManager inst() {
        return INSTANCE;
    }

    /**
     * Takes the host's config: its server (the "live.optimizer.host" setting, when set, points it at
     * this machine), the update version code every request carries, and its executor of the requests
     * (none: the SDK's own client).
     */
    public void init(LiveSDKConfig config) {
        if (config.apiHost != null) {
            httpApi.baseUrl = System.getProperty("live.optimizer.host", config.apiHost);
        }
        httpApi.commonParams.put("update_version_code", String.valueOf(config.updateVersionCode));
        httpApi.httpClient = config.httpExecutor != null ? config.httpExecutor : new HttpApi.OkHttpPoster();
    }

    public HttpApi httpApi() {
        return httpApi;
    }

    public SettingsApi settingsApi() {
        return settingsApi;
    }
}
