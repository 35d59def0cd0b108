/*
 * Reads isVerified from the VerifyResponBean carried in a verify response and forwards that flag,
 * with a new empty map, to the callback.
 */
package com.bytedance.android.live.core.verify.utils;

import com.bytedance.android.live.core.verify.api.VerifyResponBean;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class VerifyResultConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final VerifyUtils.VerifyCallback callback;

    VerifyResultConsumer(final VerifyUtils.VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 8409).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{this.callback, response}, null, VerifyUtils.patchRedirect, true, 8445).isSupported) {
            // response.data must be a non-null VerifyResponBean, or the cast or dereference here
            // throws inside the consumer instead of reporting a result.
            this.callback.onVerifyResult(((VerifyResponBean) response.data).isVerified, new HashMap<>());
        }
    }
}
