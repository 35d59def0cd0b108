/*
 * A stateless single instance receives scheme strings through the TTCJPay open-scheme hook. It
 * hands each string to WalletService._lambda$initCaijingCallback$1$WalletService, unless an
 * installed Robust patch takes over the call.
 */
package com.bytedance.android.live.wallet;

import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayOpenSchemeInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaijingSchemeHandler implements TTCJPayOpenSchemeInterface {
    public static ChangeQuickRedirect patchRedirect;
    static final TTCJPayOpenSchemeInterface INSTANCE = new CaijingSchemeHandler();

    private CaijingSchemeHandler() {
    }

    public final void openScheme(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If the patch reports isSupported, the string is not passed on at all.
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 15932)
                .isSupported) {
            WalletService._lambda$initCaijingCallback$1$WalletService(str);
        }
    }
}
