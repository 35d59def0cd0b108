/*
 * Runnable bound to a WithdrawEntryHolder; its run passes the call to PatchProxy and ignores the
 * result, doing nothing else itself.
 */
package com.bytedance.android.live.wallet.entrance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final WithdrawEntryHolder holder;

    TipTask(WithdrawEntryHolder withdrawEntryHolder) {
        this.holder = withdrawEntryHolder;
    }

    @Override
    public final void run() {
        PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16751);
    }
}
