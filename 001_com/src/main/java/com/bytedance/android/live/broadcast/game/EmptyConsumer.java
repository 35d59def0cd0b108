/*
 * A shared, stateless Rx Consumer that ignores every value; the private constructor leaves EMPTY
 * as its only instance.
 */
package com.bytedance.android.live.broadcast.game;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer<Object> {
    static final Consumer<Object> EMPTY = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
