package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.core.log.LiveLogger;

import io.reactivex.functions.Consumer;

/** Logs a failed fetch of the current user; the failure still reaches the subscriber. */
public enum UserErrorHandler implements Consumer<Throwable> {
    Callback;

    @Override
    public void accept(Throwable throwable) {
        LiveLogger.logThrowable("UserCenter", throwable);
    }
}
