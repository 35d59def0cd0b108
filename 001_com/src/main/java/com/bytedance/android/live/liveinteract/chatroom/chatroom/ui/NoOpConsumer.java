/*
 * Shared stateless RxJava Consumer that ignores every value passed to accept.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
