/*
 * RxJava consumer that routes a Throwable it receives into the owning PaymentDialog's
 * onPaymentError.
 */
package com.bytedance.android.live.wallet.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PaymentErrorConsumer implements Consumer {

    private final PaymentDialog dialog;

    PaymentErrorConsumer(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void accept(Object t) throws Exception {
        // A patch that reports support replaces the whole handler.
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 16122).isSupported) {
            return;
        }
        // The untyped value is cast to Throwable, so anything else delivered here throws
        // ClassCastException out of accept.
        dialog.onPaymentError((Throwable) t);
    }
}
