package com.bytedance.android.live.wallet.dialog;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch slot of the exchange dialog's error alert button (DialogDismissListener). */
final class ExchangeDialog$4 {
    public static ChangeQuickRedirect patchRedirect;

    private ExchangeDialog$4() {
    }
}
