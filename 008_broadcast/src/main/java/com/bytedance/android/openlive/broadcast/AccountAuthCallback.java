package com.bytedance.android.openlive.broadcast;

/**
 * The host's answer to a login: onSuccess once the user's token is stored, onFailed with a code
 * and the reason otherwise.
 */
public interface AccountAuthCallback {
    void onSuccess();

    void onFailed(int errorCode, String error);
}
