package com.bytedance.android.live.wallet.jsbridge.methods;

import io.reactivex.functions.Consumer;

/** A certification that could not run fails the page's call. */
final class VerifyErrorConsumer implements Consumer<Throwable> {
    private final VerifyZhimaCreditMethod method;

    VerifyErrorConsumer(VerifyZhimaCreditMethod method) {
        this.method = method;
    }

    @Override
    public void accept(Throwable error) {
        method.finishWithFailure(error);
    }
}
