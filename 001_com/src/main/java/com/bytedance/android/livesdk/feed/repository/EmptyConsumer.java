/*
 * A shared consumer whose accept does nothing, exposed only through the EMPTY instance.
 */
package com.bytedance.android.livesdk.feed.repository;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
    static final Consumer EMPTY = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
