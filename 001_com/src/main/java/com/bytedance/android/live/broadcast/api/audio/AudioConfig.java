package com.bytedance.android.live.broadcast.api.audio;

/**
 * The anchor's audio that a link-mic or game widget works with: started and stopped around the
 * part that needs it, with a loading state shown while a request for it runs.
 */
public interface AudioConfig {
    void start();

    void stop();

    void showLoading();

    void hideLoading();
}
