/*
 * Decides from live settings whether pull-to-refresh is allowed for a pair of page names. It
 * returns true on the first configured pair that matches and logs the refusal otherwise.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class LivePullToRefreshChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    static boolean isPullToRefreshEnabled(String requestPage, String layerShowPage) {
        // A supported patch result replaces the whole check and is returned as a Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestPage, layerShowPage}, null, changeQuickRedirect, true, 17056);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        List<List<String>> pageList = LiveSettingKeys.LIVE_PULL_TO_REFRESH_ENTER_CONFIG.getValue();
        // Each configured entry is a pair that has to match both arguments
        for (List<String> page : pageList) {
            // Entries that are null, are not exactly two items long or hold a null name are
            // skipped; for example ["a","b"] matches only requestPage "a" with layerShowPage "b",
            // and a null argument never matches.
            if (page != null && page.size() == 2 && page.get(0) != null && page.get(0).equals(requestPage) && page.get(1) != null && page.get(1).equals(layerShowPage)) {
                return true;
            }
        }
        // An empty settings list also ends up here, so it disables the feature.
        RoomJsonProvider.getInstance().log("live.LiveRoomEnablePullStrategy", "pullToRefresh disabled due to live settings.");
        return false;
    }
}
