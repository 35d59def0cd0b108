/*
 * Maps a vendor id to a Config.Vendor. An SDK flag can force ZEGO, and a nonzero INTERACT_VENDOR
 * setting replaces the caller's id before the switch maps it.
 */
package com.bytedance.android.live.liveinteract.api.model.state.vendor;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.config.LiveSdkFlags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.interact.model.Config;

/**
* Provide which vendor should be used.
*/
public abstract class  VendorResolver {

    public static ChangeQuickRedirect sPatchRedirect;

    public static Config.Vendor resolveVendor(int vendor) {
        // When the patch redirect reports support, its result is returned and the lookup below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{vendor}, null, sPatchRedirect, true, 10240);
        if (result.isSupported) {
            return (Config.Vendor) result.result;
        }

        if (LiveSdkFlags.zegoOnly) {
            return Config.Vendor.ZEGO;
        }
        int vend = vendor;
        // A setting of 0 keeps the argument; for example, vendor 2 with setting 4 resolves to
        // BYTE.
        int def = LiveConfigSettingKeys.INTERACT_VENDOR.getValue();
        if (def != 0) {
            vend = LiveConfigSettingKeys.INTERACT_VENDOR.getValue();
        }

        // Ids other than 1, 2 and 4, such as 3 or 5, fall through to AGORA.
        switch (vend) {
            case 1: return Config.Vendor.AGORA;
            case 2: return Config.Vendor.ZEGO;
            case 4: return Config.Vendor.BYTE;
            default: return Config.Vendor.AGORA;
        }
    }
}
