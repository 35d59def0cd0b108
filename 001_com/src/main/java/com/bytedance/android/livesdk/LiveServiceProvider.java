/*
 * Adapter that exposes TTLiveSDKContext's static service lookups through the LiveServiceLocator
 * interface. Each method first lets an installed patch supply the answer and otherwise forwards
 * the call unchanged, so callers holding only the interface reach the same services as the direct
 * static calls.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.livesdkapi.LiveServiceLocator;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveServiceProvider implements LiveServiceLocator {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final LinkRouter getLiveService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17285);
        if (result.isSupported) {
            return (LinkRouter) result.result;
        }
        return TTLiveSDKContext.getLiveService();
    }

    @Override
    public final <T> T getService(Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, patchRedirect, false, 17286);
        if (result.isSupported) {
            // Unchecked cast: a patch result of the wrong type fails only when the caller uses it
            // as T.
            return (T) result.result;
        }
        return TTLiveSDKContext.getService(cls);
    }
}
