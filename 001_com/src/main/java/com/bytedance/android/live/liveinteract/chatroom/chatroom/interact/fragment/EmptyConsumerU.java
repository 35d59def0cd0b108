/*
 * Holds one package-private Consumer whose accept ignores every item. It has no Robust patch
 * check, so nothing can replace its empty body at runtime.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import io.reactivex.functions.Consumer;

final class EmptyConsumerU implements Consumer<Object> {
    static final Consumer<Object> emptyConsumer = new EmptyConsumerU();

    private EmptyConsumerU() {}

    @Override
    public final void accept(Object obj) {
    }
}
