/*
 * A shared, stateless Rx Consumer whose accept does nothing; the private constructor leaves EMPTY
 * as its only instance.
 */
package com.bytedance.android.live.broadcast.game;

import io.reactivex.functions.Consumer;

final class NullConsumer implements Consumer<Object> {
    static final Consumer<Object> EMPTY = new NullConsumer();

    private NullConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
