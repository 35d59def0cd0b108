/*
 * Resolves the GiftResourceSpec to use at runtime. A Robust patch can supply the result; otherwise
 * the implementation registered with GiftSettings is returned.
 */
package com.bytedance.android.livesdk.gift.platform.core.level;

import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class GiftResourceLocator {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Looks up the registered GiftResourceSpec implementation.
     */
    public static GiftResourceSpec locate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[0],
            null,
            patchRedirect,
            true,
            31521
        );
        // When a patch handles the call, its result replaces the settings lookup below entirely.
        if (proxyResult.isSupported) {
            return (GiftResourceSpec) proxyResult.result;
        }
        return GiftSettings.getInstance().getService(GiftResourceSpec.class);
    }
}
