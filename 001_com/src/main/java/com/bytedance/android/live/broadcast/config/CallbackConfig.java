package com.bytedance.android.live.broadcast.config;

import com.bytedance.android.live.broadcast.stream.callback.ErrorCallback;
import com.bytedance.android.live.core.log.LiveLogger;

/**
 * The failures the preview's stream reports (StreamConfig.Builder.setCallback): each is logged.
 */
public class CallbackConfig implements ErrorCallback {
    @Override
    public void onFailure(String requestIndex, Throwable throwable) {
        LiveLogger.error("CallbackConfig " + requestIndex, throwable);
    }
}
