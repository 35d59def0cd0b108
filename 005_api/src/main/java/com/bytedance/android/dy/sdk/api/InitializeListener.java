/*
 * Callback that reports either success or a failure with an integer error code.
 */
package com.bytedance.android.dy.sdk.api;

public interface InitializeListener {
    void onInitializeSuccess();
    void onInitializeFail(int errCode);
}
