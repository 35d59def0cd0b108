/*
 * Stateless Rx error consumer. It casts the received object to Throwable and passes it to the
 * static GiftManager._lambda$loadLocal$14$GiftManager; INSTANCE is its only instance.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LoadLocalErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer INSTANCE = new LoadLocalErrorConsumer();

    @Override
    public final void accept(Object obj) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 31393).isSupported) {
                return;
            }
            GiftManager._lambda$loadLocal$14$GiftManager((Throwable) obj);
        } catch (Throwable throwable) {
            // Anything thrown by the handler, checked or unchecked, is rethrown unchanged, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring or wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private LoadLocalErrorConsumer() {
    }
}
