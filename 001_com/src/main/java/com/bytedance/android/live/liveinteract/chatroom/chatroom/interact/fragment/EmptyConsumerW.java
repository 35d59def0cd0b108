/*
 * Holds one package-private Consumer that discards every item it receives. No hot-fix hook exists
 * here, and callers share emptyConsumer.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import io.reactivex.functions.Consumer;

final class EmptyConsumerW implements Consumer<Object> {
    static final Consumer<Object> emptyConsumer = new EmptyConsumerW();

    private EmptyConsumerW() {}

    @Override
    public final void accept(Object data) {
    }
}
