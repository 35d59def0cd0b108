/*
 * Package-private singleton consumer that ignores its argument and makes no PatchProxy check.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    static final Consumer instance = new NoOpConsumer();

    @Override
    public final void accept(Object obj) {
    }

    private NoOpConsumer() {
    }
}
