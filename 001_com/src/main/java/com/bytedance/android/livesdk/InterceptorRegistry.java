/*
 * Routes an intercept request to one registered handler, chosen by the value of the map's
 * "intercept" entry. Handlers are keyed by their own getKey, and the constructor registers
 * NewStyleInterceptor under "new_style". The result is false when no handler matches, otherwise
 * whatever the chosen handler returns.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.livesdkapi.depend.live.LiveInterceptor;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class InterceptorRegistry implements LiveInterceptor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Maps a key to its handler; registering a second handler with the same key replaces the
     * first.
     */
    private Map<String, InterceptHandler> handlers = new HashMap();

    /**
     * Contract for one routable handler: getKey names the routing value it answers to, and
     * intercept reports whether it took the request.
     */
    interface InterceptHandler {
        String getKey();

        boolean intercept(Map<String, String> map);
    }

    // The "intercept" entry is taken out of the map and picks the handler.
    @Override
    public final boolean intercept(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, patchRedirect, false, 17284);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.handlers == null) {
            return false;
        }
        Set keySet = this.handlers.keySet();
        if (CollectionUtils.isEmpty(keySet)) {
            return false;
        }
        // Using remove rather than get changes the caller's map, so the handler receives it
        // without the routing entry. A null map throws NullPointerException here.
        String str = map.remove("intercept");
        // For example, {"intercept":"new_style","enter_method":"x"} reaches NewStyleInterceptor
        // with only enter_method left. A missing or empty value, or an unregistered key, returns
        // false.
        if (StringUtils.isEmpty(str) || !keySet.contains(str) || this.handlers.get(str) == null) {
            return false;
        }
        return this.handlers.get(str).intercept(map);
    }

    public InterceptorRegistry() {
        InterceptHandler newStyleInterceptor = new NewStyleInterceptor();
        this.handlers.put(newStyleInterceptor.getKey(), newStyleInterceptor);
    }
}
