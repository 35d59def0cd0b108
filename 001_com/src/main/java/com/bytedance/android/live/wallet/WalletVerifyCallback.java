/*
 * A stateless single instance serves as a VerifyUtils.RequestFunction. For each parameter map it
 * returns the Observable built by WalletService._lambda$verifyWithCallback$3$WalletService.
 */
package com.bytedance.android.live.wallet;

import com.bytedance.android.live.core.verify.utils.VerifyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public final class WalletVerifyCallback implements VerifyUtils.RequestFunction {
    public static ChangeQuickRedirect patchRedirect;
    static final VerifyUtils.RequestFunction INSTANCE = new WalletVerifyCallback();

    private WalletVerifyCallback() {
    }

    @Override
    public final Observable verify(Map map) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch hook that reports isSupported returns its own Observable, and then the
        // WalletService call is never made.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 15934);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return WalletService._lambda$verifyWithCallback$3$WalletService(map);
    }
}
