/*
 * Adapts the network layer's ErrorInterceptor hook to one WalletService instance. Each request
 * error's code, message and RequestError go to that service's _lambda$new$0$WalletService, unless
 * this object's patch hook handles them first.
 */
package com.bytedance.android.live.wallet;

import com.bytedance.android.live.network.impl.interceptor.ErrorInterceptor;
import com.bytedance.android.live.network.response.RequestError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Forwards request errors to the owning WalletService.
public final class RequestErrorInterceptor implements ErrorInterceptor {
    public static ChangeQuickRedirect patchRedirect;
    private final WalletService service;

    RequestErrorInterceptor(WalletService service) {
        this.service = service;
    }

    @Override
    public final void onRequestError(int i, String str, RequestError requestError) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The int is boxed only to build the patch argument array, and the service receives the
        // primitive value.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i), str, requestError}, this, changeQuickRedirect, false,
                15931).isSupported) {
            service._lambda$new$0$WalletService(i, str, requestError);
        }
    }
}
