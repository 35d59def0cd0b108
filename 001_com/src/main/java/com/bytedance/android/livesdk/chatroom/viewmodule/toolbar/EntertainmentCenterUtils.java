/*
 * Static helpers that read the entertainment-center BubbleConfig setting. They return a number
 * from it, look up one usable item by id, and compare each item's version against locally stored
 * versions to decide whether anything new exists. Every helper tolerates an absent config by
 * returning 0, null or false.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.text.TextUtils;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.model.BubbleConfig;
import com.bytedance.android.livesdkapi.model.EntertainmentCenterItem;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public final class EntertainmentCenterUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long getEntertainmentCenterId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25372);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Returns the config's bubbleDuration value as the result. With no config the answer is 0.
        BubbleConfig value = LiveSettingKeys.LIVE_ENTERTAINMENT_CENTER_CONFIG.getValue();
        if (value != null) {
            return value.bubbleDuration;
        }
        return 0L;
    }

    public static EntertainmentCenterItem findEntertainmentCenterItem(long id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id)}, null, changeQuickRedirect, true, 25375);
        if (result.isSupported) {
            return (EntertainmentCenterItem) result.result;
        }
        BubbleConfig value = LiveSettingKeys.LIVE_ENTERTAINMENT_CENTER_CONFIG.getValue();
        // A null config, or one with an empty or null item list, yields null before any iteration.
        if (value == null || Lists.isEmpty(value.itemList)) {
            return null;
        }
        for (EntertainmentCenterItem item : value.itemList) {
            // Only items with both a non-empty title and a url count. If several items share an
            // id, the first valid one in list order wins. An item with the right id but a blank
            // url is skipped, and the search continues.
            if (item != null && item.id == id && !TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.url)) {
                return item;
            }
        }
        return null;
    }

    public static boolean hasEntertainmentUpdates() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25374);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // ENTERTAINMENT_ITEM_VERSIONS maps an item id, as a String, to the last version stored
        // locally, also as a String.
        Map versions = LivePluginProperties.ENTERTAINMENT_ITEM_VERSIONS.getValue();
        BubbleConfig value = LiveSettingKeys.LIVE_ENTERTAINMENT_CENTER_CONFIG.getValue();
        if (versions != null && value != null && !Lists.isEmpty(value.itemList)) {
            for (EntertainmentCenterItem item : value.itemList) {
                // Items with version 0 are ignored. Example: item id 7 with version 3 against
                // stored {"7":"2"} compares "2" with "3" and returns true. With no "7" key, get
                // gives null, which also differs from "3", so true. Stored "3" matches and moves
                // on to the next item.
                if (item != null && item.version != 0 && !TextUtils.equals((String) versions.get(String.valueOf(item.id)), String.valueOf(item.version))) {
                    return true;
                }
            }
        }
        return false;
    }
}
