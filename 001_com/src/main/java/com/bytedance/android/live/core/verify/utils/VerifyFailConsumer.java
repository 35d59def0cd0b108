/*
 * Maps an error from the stream to a failed verification: the callback gets false and a new empty
 * map, and nothing about the throwable is recorded.
 */
package com.bytedance.android.live.core.verify.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class VerifyFailConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final VerifyUtils.VerifyCallback callback;

    VerifyFailConsumer(final VerifyUtils.VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 8410).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        // Skipped when VerifyUtils' redirect reports support; otherwise the non-null callback
        // receives the failure.
        if (!PatchProxy.proxy(new Object[]{this.callback, throwable}, null, VerifyUtils.patchRedirect, true, 8444).isSupported) {
            this.callback.onVerifyResult(false, new HashMap<>());
        }
    }
}
