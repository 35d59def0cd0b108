package com.bytedance.android.live.core.paging.datasource;

import com.bytedance.android.live.core.log.LiveLogger;

import io.reactivex.functions.Consumer;

/**
 * Logs a failure of the refresh signal's stream; the list stays as it is.
 */
final class ItemLoadErrorConsumer implements Consumer<Throwable> {
    static final ItemLoadErrorConsumer INSTANCE = new ItemLoadErrorConsumer();

    private ItemLoadErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        LiveLogger.warn("RxCacheDataSource", "refresh failed", throwable);
    }
}
