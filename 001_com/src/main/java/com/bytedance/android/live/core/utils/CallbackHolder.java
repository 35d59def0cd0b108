package com.bytedance.android.live.core.utils;

/** Runs a {@link Callback} when one is given. */
public final class CallbackHolder {
    private CallbackHolder() {
    }

    public static void call(Callback callback) {
        if (callback != null) {
            callback.call();
        }
    }
}
