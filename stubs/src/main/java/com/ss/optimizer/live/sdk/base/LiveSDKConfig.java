// Stands in for the live optimizer SDK's base (com.ss.optimizer.live.sdk.base), which no registry serves:
// what the host tells the SDK at its init: its server, the app's update version code and the
// executor of its requests.
package com.ss.optimizer.live.sdk.base;

public final class LiveSDKConfig {
    public final String apiHost;
    public final int updateVersionCode;
    public final IHttpExecutor httpExecutor;

    LiveSDKConfig(Builder builder) {
        apiHost = builder.apiHost;
        updateVersionCode = builder.updateVersionCode;
        httpExecutor = builder.httpExecutor;
    }

    public static final class Builder {
        String apiHost;
        int updateVersionCode;
        IHttpExecutor httpExecutor;

        public Builder setApiHost(String apiHost) {
            this.apiHost = apiHost;
            return this;
        }

        public Builder setUpdateVersionCode(int updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public Builder setHttpExecutor(IHttpExecutor httpExecutor) {
            this.httpExecutor = httpExecutor;
            return this;
        }

        public LiveSDKConfig build() {
            return new LiveSDKConfig(this);
        }
    }
}
