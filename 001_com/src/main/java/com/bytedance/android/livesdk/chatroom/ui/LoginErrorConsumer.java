package com.bytedance.android.livesdk.chatroom.ui;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** A login asked for by a menu action failed or was given up: the action is dropped. */
public final class LoginErrorConsumer implements Consumer<Throwable> {
    public static final LoginErrorConsumer INSTANCE = new LoginErrorConsumer();

    private LoginErrorConsumer() {
    }

    @Override
    public void accept(Throwable error) {
        Log.w("LoginErrorConsumer", "no login, the action is dropped", error);
    }
}
