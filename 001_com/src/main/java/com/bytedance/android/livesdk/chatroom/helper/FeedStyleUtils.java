/*
 * Answers layout questions by reading keyed flags from a widget DataCenter, treating a null
 * DataCenter as false.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FeedStyleUtils {
    public static ChangeQuickRedirect redirect;

    public static boolean isNewFeedPortrait(DataCenter dataCenter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataCenter}, null, redirect, true, 22866);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Both flags must hold. The new-feed flag defaults to false when unset and the portrait
        // flag defaults to true, so a DataCenter with neither key yields false, and one with only
        // the new-feed flag set counts as portrait.
        if (dataCenter != null && dataCenter.get("data_live_new_feed_style", false) && dataCenter.get("data_is_portrait", true)) {
            return true;
        }
        return false;
    }

    public static boolean isRoomAvailable(DataCenter dataCenter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataCenter}, null, redirect, true, 22864);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The room is looked up but never evaluated, so this always reports false
        if (dataCenter != null) {
            dataCenter.get("data_room");
        }
        return false;
    }
}
