/*
 * Returns the secondAnimId field of the ASSET_ANIM_ID_MAP setting as a Kotlin Function0, reading
 * the setting afresh each time invoke runs. Before that, a patch on this class or a static patch
 * on GameInteractionFragment's redirect can answer first with its own result.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class AssetAnimIdSecondProvider implements Function0 {

    public static ChangeQuickRedirect patchRedirect;

    static final Function0 INSTANCE = new AssetAnimIdSecondProvider();

    private AssetAnimIdSecondProvider() {
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18883);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // This is a static check against the fragment's redirect, and a patch result from it is
        // cast to Long before being returned.
        PatchProxyResult fragmentProxy = PatchProxy.proxy(new Object[0], null, GameInteractionFragment.patchRedirect, true, 19027);
        if (fragmentProxy.isSupported) {
            return (Long) fragmentProxy.result;
        }
        return LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().secondAnimId;
    }
}
