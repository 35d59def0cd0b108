/*
 * Reports any error it receives as a failed verification by passing false and a new empty map to
 * the callback, and the throwable is neither logged nor inspected.
 */
package com.bytedance.android.live.core.verify.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class VerifyExceptionConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final VerifyUtils.VerifyCallback callback;

    VerifyExceptionConsumer(final VerifyUtils.VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 8414).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        // Runs only when VerifyUtils' patch redirect does not handle the call, and the callback
        // must be non-null.
        if (!PatchProxy.proxy(new Object[]{this.callback, throwable}, null, VerifyUtils.patchRedirect, true, 8458).isSupported) {
            this.callback.onVerifyResult(false, new HashMap<>());
        }
    }
}
