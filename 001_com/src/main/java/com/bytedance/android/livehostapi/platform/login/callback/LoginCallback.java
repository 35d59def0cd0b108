package com.bytedance.android.livehostapi.platform.login.callback;

/** Told that the user signed in, to go on with what asked for it. */
public interface LoginCallback {
    void onLoginSuccess();
}
