/*
 * Listener contract with one method, onStateChanged, which receives a single boolean state.
 */
package com.bytedance.android.livesdk.official;

public interface OnStateChangeListener {
    void onStateChanged(boolean z);
}
