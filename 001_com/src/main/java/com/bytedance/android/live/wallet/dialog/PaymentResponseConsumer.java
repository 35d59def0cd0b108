/*
 * RxJava consumer that hands each ListResponse it receives to the owning PaymentDialog's
 * onPaymentResponse, unless a hot patch takes the call first.
 */
package com.bytedance.android.live.wallet.dialog;

import com.bytedance.android.live.network.response.ListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PaymentResponseConsumer implements Consumer {

    private final PaymentDialog dialog;

    PaymentResponseConsumer(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void accept(Object t) throws Exception {
        // A supported patch result means the dialog is never called.
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 16121).isSupported) {
            return;
        }

        // The untyped Consumer value is cast to ListResponse; any other type makes accept throw
        // ClassCastException.
        dialog.onPaymentResponse((ListResponse) t);
    }
}
