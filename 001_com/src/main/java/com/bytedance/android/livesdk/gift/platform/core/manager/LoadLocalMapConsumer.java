/*
 * Rx consumer that hands each emitted Map to _lambda$loadLocal$13$GiftManager on the GiftManager
 * given at construction. Unlike LoadLocalErrorConsumer, it is bound to one manager instance, and
 * the object must be a Map or the cast throws ClassCastException.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class LoadLocalMapConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftManager giftManager;

    @Override
    public final void accept(Object obj) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 31392).isSupported) {
                return;
            }
            this.giftManager._lambda$loadLocal$13$GiftManager((Map) obj);
        } catch (Throwable throwable) {
            // Throwables from the handler reach the Rx chain unchanged, because sneakyThrow
            // rethrows them without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring or wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    LoadLocalMapConsumer(GiftManager giftManager) {
        this.giftManager = giftManager;
    }
}
