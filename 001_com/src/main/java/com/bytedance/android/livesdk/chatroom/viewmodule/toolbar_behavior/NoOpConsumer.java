/*
 * One shared RxJava consumer that discards every value it receives; callers use INSTANCE, since
 * the constructor is private.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer<Object> {
    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object value) {
    }
}
