package com.bytedance.android.live.broadcast.config;

import com.bytedance.android.live.broadcast.stream.callback.JsonCallback;
import com.bytedance.android.live.core.log.LiveLogger;

import org.json.JSONObject;

/**
 * The encoder's reports to the preview's stream (StreamConfig.Builder.setEncoder): each result the
 * engine gives is logged.
 */
public class EncoderConfig implements JsonCallback {
    @Override
    public void onSuccess(String requestIndex, JSONObject jsonObject) {
        LiveLogger.i("EncoderConfig", requestIndex + ": " + jsonObject);
    }
}
