/*
 * Stateless singleton supplier that returns the interaction message animation id from the asset
 * animation settings. A patch on this class, or one on the fragment's static handler, can supply
 * the value instead.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class AssetAnimIdGetter implements Function0 {
    public static ChangeQuickRedirect redirect;
    /**
     * The class holds no state, so this one shared object serves every caller.
     */
    static final Function0 $instance = new AssetAnimIdGetter();

    private AssetAnimIdGetter() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 21151);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // patch hook of the fragment's static handler
        PatchProxyResult fragmentProxy = PatchProxy.proxy(new Object[0], null, AbsInteractionFragment.redirect, true, 21460);
        if (fragmentProxy.isSupported) {
            return (Long) fragmentProxy.result;
        }
        // The settings value is read again on every call, so later changes to the setting are
        // picked up.
        return LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().interactionMessageAnimId;
    }
}
