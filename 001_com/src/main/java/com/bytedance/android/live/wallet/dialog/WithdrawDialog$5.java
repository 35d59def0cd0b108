/*
 * RxJava error consumer for the withdraw request that sends every received Throwable to the owning
 * WithdrawDialog's onRequestFailed, the same path a nonzero status takes in WithdrawDialog$4.
 */
package com.bytedance.android.live.wallet.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Error callback of the withdraw request
 */
public final class WithdrawDialog$5 implements Consumer<Throwable> {
    final WithdrawDialog dialog;

    WithdrawDialog$5(WithdrawDialog dialog) {
        this.dialog = dialog;
    }

    public static ChangeQuickRedirect patchRedirect;

    public final void accept(Throwable throwable) throws Exception {
        // The Throwable itself is never inspected; only its arrival matters, and a supported patch
        // replaces the call.
        if (!PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 16072).isSupported) {
            dialog.onRequestFailed();
        }
    }
}
