/*
 * Exposes a stored GiftResourceSpec as a GiftCountResolver. Each count query is delegated to a
 * static GiftService helper, along with that spec.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.live.gift.GiftCountResolver;
import com.bytedance.android.livesdk.gift.platform.core.level.GiftResourceSpec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftStrategyAdapter implements GiftCountResolver {
    public static ChangeQuickRedirect redirect;
    private final GiftResourceSpec cellConfig;

    GiftStrategyAdapter(GiftResourceSpec giftResourceSpec) {
        this.cellConfig = giftResourceSpec;
    }

    @Override // com.bytedance.android.live.gift.GiftCountResolver
    public final int resolveCount(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 31173);
        // Returns the redirect's result when it handles the call. Otherwise it returns the static
        // helper's value for the stored spec and i.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : GiftService._lambda$getGiftUIStrategy$0$GiftService(this.cellConfig, i);
    }
}
