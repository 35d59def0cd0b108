/*
 * Holds one package-private Consumer that discards every item. Unlike the Robust-patched empty
 * consumers, it has no hot-fix check at all.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import io.reactivex.functions.Consumer;

final class EmptyConsumerS implements Consumer<Object> {
    static final Consumer<Object> emptyConsumer = new EmptyConsumerS();

    private EmptyConsumerS() {}

    @Override
    public final void accept(Object obj) {
    }
}
