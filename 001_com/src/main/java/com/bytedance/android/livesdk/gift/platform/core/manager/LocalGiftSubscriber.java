/*
 * Acts as the source of a Flowable. Each subscription passes its emitter to
 * _lambda$loadLocal$11$GiftManager on the bound GiftManager, which then does the emitting.
 * LoadLocalMapConsumer and LoadLocalErrorConsumer forward to other loadLocal handlers of
 * GiftManager.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class LocalGiftSubscriber implements FlowableOnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftManager giftManager;

    @Override
    public final void subscribe(FlowableEmitter flowableEmitter) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{flowableEmitter}, this, redirect, false, 31391).isSupported) {
                return;
            }
            this.giftManager._lambda$loadLocal$11$GiftManager(flowableEmitter);
        } catch (Throwable throwable) {
            // A throwable from the handler is rethrown as is; nothing here passes it to the
            // emitter.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring or wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    LocalGiftSubscriber(GiftManager giftManager) {
        this.giftManager = giftManager;
    }
}
