/*
 * Decides whether the current live room belongs to the merged live feed. The entry bundle is
 * checked first, then the page name, page id and drawer config held by NearbyDrawerManager, and
 * the first match returns true. The room-aware variant adds a veto based on the room's auth status
 * on top of that result.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.livesdk.chatroom.NearbyDrawerManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveMergeUtils {
    public static ChangeQuickRedirect redirect;

    public static boolean isMergeLive(Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bundle}, null, redirect, true, 22887);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The checks run in order and stop at the first match. For example, a bundle recognized as
        // a merge entry returns true without consulting NearbyDrawerManager at all.
        if (DecorationImageRepository.isMergeEntry(bundle)) return true;
        if (TextUtils.equals("live_merge", NearbyDrawerManager.getInstance().getPageName())) return true;
        if (TextUtils.equals("live_merge_activity", NearbyDrawerManager.getInstance().getPageName())) return true;
        if (TextUtils.equals("covid19", NearbyDrawerManager.getInstance().getPageName())) return true;
        // The general search page counts only together with that page id; any other id falls
        // through to the drawer check.
        if (TextUtils.equals("general_search", NearbyDrawerManager.getInstance().getPageName()) && TextUtils.equals("covid19", NearbyDrawerManager.getInstance().getPageId())) return true;
        // Any non-null drawer config is enough on its own, whatever the page name.
        if (NearbyDrawerManager.getInstance().getDrawerConfig() != null) return true;

        return false;
    }

    public static boolean isMergeLiveForRoom(Bundle bundle, Room room) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bundle, room}, null, redirect, true, 22888);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Without a room or its auth status there is nothing to veto, so the bundle and page
        // checks decide alone.
        if (room == null || room.mRoomAuthStatus == null) {
            return isMergeLive(bundle);
        }
        // A moreAnchor value of 2 excludes the room even when isMergeLive is true. Any other
        // value, such as 0 or 1, leaves the answer to isMergeLive.
        return isMergeLive(bundle) && room.mRoomAuthStatus.moreAnchor != 2;
    }
}
