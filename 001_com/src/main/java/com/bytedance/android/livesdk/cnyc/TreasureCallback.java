package com.bytedance.android.livesdk.cnyc;

/**
 * Called from onDestroyView after the animators, timer and reward animation are stopped. The room
 * also tells it when the red packet page it opened closes (onDialogDismiss, the same news).
 */
public interface TreasureCallback {
    void onTreasureDestroyed();

    default void onDialogDismiss() {
        onTreasureDestroyed();
    }
}
