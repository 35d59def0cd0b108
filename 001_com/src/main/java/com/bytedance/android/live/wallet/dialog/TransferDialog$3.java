package com.bytedance.android.live.wallet.dialog;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch slot of the transfer dialog's error alert button (TransferDismissListener). */
final class TransferDialog$3 {
    public static ChangeQuickRedirect patchRedirect;

    private TransferDialog$3() {
    }
}
