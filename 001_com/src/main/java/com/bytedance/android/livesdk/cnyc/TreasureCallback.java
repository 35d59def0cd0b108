package com.bytedance.android.livesdk.cnyc;

/**
 * Called from onDestroyView after the animators, timer and reward animation are stopped.
 */
public interface TreasureCallback {
    void onTreasureDestroyed();
}
