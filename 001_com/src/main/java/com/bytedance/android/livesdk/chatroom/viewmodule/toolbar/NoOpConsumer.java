/*
 * Shared, stateless Consumer that ignores every value it receives. It is meant for subscriptions
 * whose emissions need no handling.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer instance = new NoOpConsumer();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
    }

    private NoOpConsumer() {
    }
}
