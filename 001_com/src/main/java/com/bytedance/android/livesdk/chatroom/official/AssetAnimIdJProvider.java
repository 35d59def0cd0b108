/*
 * Supplies the primary animation id from the ASSET_ANIM_ID_MAP setting as a Kotlin Function0,
 * through one shared INSTANCE.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class AssetAnimIdJProvider implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The class holds no state, so one instance serves every caller, and the private constructor
     * keeps it the only one.
     */
    static final Function0 INSTANCE = new AssetAnimIdJProvider();

    private AssetAnimIdJProvider() {
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19848);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A second patch check is keyed on the fragment's redirect with no receiver. It can supply
        // the value as a Long before the setting is read.
        PatchProxyResult fragmentProxy = PatchProxy.proxy(new Object[0], null, OfficialInteractionFragment.patchRedirect, true, 20042);
        if (fragmentProxy.isSupported) {
            return (Long) fragmentProxy.result;
        }
        return LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().primaryAnimId;
    }
}
