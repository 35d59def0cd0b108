/*
 * RxJava consumer that routes a Throwable it receives into the owning TransferDialog's
 * onTransferResultError.
 */
package com.bytedance.android.live.wallet.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class TransferResultErrorConsumer implements Consumer {

    private final TransferDialog dialog;

    TransferResultErrorConsumer(TransferDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Hot-patch slot that PatchProxy.proxy reads; a loaded patch installs its redirect here.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void accept(Object t) throws Exception {
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 16203).isSupported) {
            return;
        }
        // The untyped value is cast to Throwable, so anything else delivered here throws
        // ClassCastException out of accept.
        dialog.onTransferResultError((Throwable) t);
    }
}
