/*
 * RxJava consumer that hands each ApiResponse2 it receives to the owning TransferDialog's
 * onTransferSuccess, unless a hot patch takes the call first.
 */
package com.bytedance.android.live.wallet.dialog;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class TransferSuccessConsumer implements Consumer {

    private final TransferDialog dialog;

    TransferSuccessConsumer(TransferDialog dialog) {
        this.dialog = dialog;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void accept(Object t) throws Exception {
        // A supported patch result means the dialog is never called.
        if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 16200).isSupported) {
            return;
        }
        // The untyped Consumer value is cast to the raw ApiResponse2 type without checking its
        // payload type; a value of another class makes accept throw ClassCastException.
        dialog.onTransferSuccess((ApiResponse2) t);
    }
}
