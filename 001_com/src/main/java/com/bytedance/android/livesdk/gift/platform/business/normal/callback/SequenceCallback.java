package com.bytedance.android.livesdk.gift.platform.business.normal.callback;

/**
 * Notified when a sequence begins and when it ends.
 */
public interface SequenceCallback {
    void onBegin();

    void onEnd();
}
