// Stands in for the live optimizer SDK's base (com.ss.optimizer.live.sdk.base), which no registry serves:
// the SDK's one instance, with its HTTP access and its settings.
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

    public HttpApi httpApi() {
        return httpApi;
    }

    public SettingsApi settingsApi() {
        return settingsApi;
    }
}
