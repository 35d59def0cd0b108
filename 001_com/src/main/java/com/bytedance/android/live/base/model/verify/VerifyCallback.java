package com.bytedance.android.live.base.model.verify;

/**
 * Hears how a real-name verification went: the host's verification page opened (its result comes
 * back to the activity under the request code), or it could not open.
 */
public interface VerifyCallback {
    void onVerifyStarted(int requestCode);

    void onVerifyFailed();
}
