/*
 * Reports an asset error event named ttlive_asset through the RoomJsonProvider singleton, carrying
 * only the values that are non-empty.
 */
package com.bytedance.android.livesdk.analytics;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AssetLogger {
    public static ChangeQuickRedirect quickRedirect;

    public static void logAsset(String desc, String assetId) {
        if (PatchProxy.proxy(new Object[]{desc, assetId}, null, quickRedirect, true, 34601).isSupported) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        // Null or empty arguments are left out rather than sent as blanks, so the map is empty
        // when both are.
        if (!TextUtils.isEmpty(desc)) {
            data.put("desc", desc);
        }
        if (!TextUtils.isEmpty(assetId)) {
            data.put("asset_id", assetId);
        }
        RoomJsonProvider.getInstance().error("ttlive_asset", data);
    }
}
