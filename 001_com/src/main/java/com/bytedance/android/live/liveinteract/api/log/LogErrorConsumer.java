package com.bytedance.android.live.liveinteract.api.log;

import io.reactivex.functions.Consumer;

/** Takes a request's error so that it is logged and not left unhandled. */
public final class LogErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        LiveInteractLogger.logError(throwable);
    }
}
