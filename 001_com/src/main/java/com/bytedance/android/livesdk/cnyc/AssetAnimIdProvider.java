/*
 * Supplies the id of the treasure animation asset as a lazily called Function0, which
 * CNYCTreasureDialog hands to AssetLoader.fetchResource. Each invoke() reads the id from the
 * ASSET_ANIM_ID_MAP live setting, unless a Robust patch on this class or on the dialog answers
 * first.
 */
package com.bytedance.android.livesdk.cnyc;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class AssetAnimIdProvider implements Function0 {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    static final Function0 INSTANCE = new AssetAnimIdProvider();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26670);
        if (result.isSupported) {
            return result.result;
        }
        // A patch registered on the dialog's hook can supply the id in place of the setting.
        PatchProxyResult idResult = PatchProxy.proxy(new Object[0], null, CNYCTreasureDialog.changeQuickRedirect, true, 26709);
        if (idResult.isSupported) {
            return (Long) idResult.result;
        }
        return LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().treasureAnimId;
    }

    private AssetAnimIdProvider() {
    }
}
