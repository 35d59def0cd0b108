/*
 * Supplies the current asset animation id, read from the ASSET_ANIM_ID_MAP live setting, as a
 * zero-argument function. It is shared through one static instance and reads the setting again on
 * each invoke.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class AssetAnimIdSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    static final Function0 assetAnimIdSupplier = new AssetAnimIdSupplier();

    private AssetAnimIdSupplier() {
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21150);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Two redirect checks run in turn: first this class's own, then the static one on
        // AbsInteractionFragment. The setting is read only when neither of them handles the call.
        PatchProxyResult staticProxy = PatchProxy.proxy(new Object[0], null, AbsInteractionFragment.changeQuickRedirect, true, 21398);
        if (staticProxy.isSupported) {
            return (Long) staticProxy.result;
        }
        return LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().assetAnimId;
    }
}
