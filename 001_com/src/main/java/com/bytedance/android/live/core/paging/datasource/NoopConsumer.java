/*
 * Stateless consumer that ignores every value; because the constructor is private, INSTANCE is the
 * one shared object.
 */
package com.bytedance.android.live.core.paging.datasource;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {
    static final Consumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public final void accept(Object value) {
    }
}
