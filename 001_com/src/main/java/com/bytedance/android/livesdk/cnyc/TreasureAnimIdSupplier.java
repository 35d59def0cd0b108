/*
 * Supplies, as a Kotlin Function0, the tree animation id read from the ASSET_ANIM_ID_MAP live
 * setting. Two Robust patch checks run first, and whichever patch applies returns its own value
 * instead of the setting lookup.
 */
package com.bytedance.android.livesdk.cnyc;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * 从配置中获取CNYCTreeDialog动画的ID
 */
public final class TreasureAnimIdSupplier implements Function0<Long> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * It holds no state, so one shared instance serves every caller, and the private constructor
     * keeps it the only one.
     */
    static final Function0 INSTANCE = new TreasureAnimIdSupplier();

    private TreasureAnimIdSupplier() {
    }

    @Override
    public final Long invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26716);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // The second check is a static hook owned by CNYCTreeDialog; the setting value is read
        // only when neither patch applies.
        PatchProxyResult dialogProxy = PatchProxy.proxy(new Object[0], null, CNYCTreeDialog.patchRedirect, true, 26728);
        return dialogProxy.isSupported ? (Long) dialogProxy.result : LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().treeAnimId;
    }
}
