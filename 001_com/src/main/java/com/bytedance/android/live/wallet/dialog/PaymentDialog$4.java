package com.bytedance.android.live.wallet.dialog;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch slot of the payment dialog's error alert button (PaymentDismissListener). */
final class PaymentDialog$4 {
    public static ChangeQuickRedirect patchRedirect;

    private PaymentDialog$4() {
    }
}
