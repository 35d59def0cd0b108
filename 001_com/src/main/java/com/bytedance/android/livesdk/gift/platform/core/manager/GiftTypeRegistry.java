/*
 * Lazily created registry that maps each GiftType to its GiftTypeHandler. Callers read and write
 * handlers through the public map, and getInstance creates the single instance on its first call.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.gift.GiftType;
import com.bytedance.android.live.gift.GiftTypeHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class GiftTypeRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static GiftTypeRegistry instance;

    /**
     * A HashMap holds one handler per GiftType, so putting a type again replaces the earlier
     * handler.
     */
    public Map<GiftType, GiftTypeHandler> handlers = new HashMap();

    private GiftTypeRegistry() {
    }

    public static GiftTypeRegistry getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 31356);
        if (proxy.isSupported) {
            return (GiftTypeRegistry) proxy.result;
        }
        if (instance == null) {
            instance = new GiftTypeRegistry();
        }
        return instance;
    }
}
