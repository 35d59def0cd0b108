/*
 * Turns any throwable into a plain failure, ignoring its content and calling the callback with
 * false and a new empty map.
 */
package com.bytedance.android.live.core.verify.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class VerifyErrorFallbackConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final VerifyUtils.VerifyCallback callback;

    VerifyErrorFallbackConsumer(final VerifyUtils.VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 8412).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        // The callback is invoked without a null check, so it must be non-null.
        if (!PatchProxy.proxy(new Object[]{this.callback, throwable}, null, VerifyUtils.patchRedirect, true, 8426).isSupported) {
            this.callback.onVerifyResult(false, new HashMap<>());
        }
    }
}
