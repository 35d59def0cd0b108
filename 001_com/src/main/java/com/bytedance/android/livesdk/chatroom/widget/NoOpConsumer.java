/*
 * Consumer that ignores every value; INSTANCE is its one shared, stateless copy.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object object) {
    }
}
