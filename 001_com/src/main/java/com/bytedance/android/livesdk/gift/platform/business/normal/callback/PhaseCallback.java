package com.bytedance.android.livesdk.gift.platform.business.normal.callback;

/**
 * Notified when a phase is entered, left or reset.
 */
public interface PhaseCallback {
    void onEnter();

    void onLeave();

    void onReset();
}
