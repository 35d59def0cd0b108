package com.bytedance.android.live.wallet;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch point of the wallet's certification submit (CertificationVerifyCallback checks it first). */
public final class WalletService$14$2 {
    public static ChangeQuickRedirect patchRedirect;

    private WalletService$14$2() {
    }
}
