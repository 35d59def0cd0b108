package com.bytedance.android.livehostapi.foundation.callback;

/** Told by the host's phone binding page whether the user bound a phone number. */
public interface BindMobileCallback {
    void onBindSuccess();

    default void onBindFail() {
    }
}
