/*
 * Error path of the withdraw certification check started by WithdrawClickListener. It closes the
 * loading dialog and logs the failure with the cell's tag. Nothing is shown to the user, and the
 * withdraw link is not opened.
 */
package com.bytedance.android.live.wallet.entrance;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PreVerifyErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    final WithdrawClickListener listener;

    PreVerifyErrorConsumer(WithdrawClickListener withdrawClickListener) {
        this.listener = withdrawClickListener;
    }

    @Override
    public final void accept(Throwable th) throws Exception {
        Throwable th2 = th;
        if (!PatchProxy.proxy(new Object[]{th2}, this, patchRedirect, false, 16754).isSupported) {
            this.listener.holder.dismissLoading();
            LiveLogger.error("VCDWalletFragment", "withdraw preVerify " + this.listener.cell.tag, th2);
        }
    }
}
