package com.bytedance.android.livesdk.utils;

import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad that brought the viewer into the room, as the room's data center holds it: a promotion
 * (DouPlus) ad ("enter_from_dou_plus" with its log extras "live_douplus_log_extra") or an effect ad
 * ("enter_from_effect_ad" with "live_effect_ad_log_extra_map").
 */
public final class LiveAdUtils {
    private LiveAdUtils() {
    }

    public static boolean isFollowAdEnabled(DataCenter dataCenter) {
        return dataCenter != null && dataCenter.get("enter_from_dou_plus", false);
    }

    /** The viewer came in through a promotion ad (callers also name it so). */
    public static boolean isLiveAd(DataCenter dataCenter) {
        return isFollowAdEnabled(dataCenter);
    }

    public static Map<String, String> getLiveAdExtra(DataCenter dataCenter) {
        return getFollowAdExtra(dataCenter);
    }

    /** The viewer came in through a promotion ad (callers also name it so). */
    public static boolean isFromAd(DataCenter dataCenter) {
        return isFollowAdEnabled(dataCenter);
    }

    public static Map<String, String> getAdParams(DataCenter dataCenter) {
        return getAdLogParams(dataCenter);
    }

    /** The room was entered through an effect ad (callers also name it so). */
    public static boolean isAdLiveRoom(DataCenter dataCenter) {
        return isFollowAdEnabledAlt(dataCenter);
    }

    public static Map<String, String> getAdLiveParams(DataCenter dataCenter) {
        return getAdExtraParams(dataCenter);
    }

    public static boolean isFollowAdEnabledAlt(DataCenter dataCenter) {
        return dataCenter != null && dataCenter.get("enter_from_effect_ad", false);
    }

    public static Map<String, String> getFollowAdExtra(DataCenter dataCenter) {
        return getAdLogParams(dataCenter);
    }

    public static Map<String, String> getFollowAdExtraAlt(DataCenter dataCenter) {
        return getAdExtraParams(dataCenter);
    }

    public static boolean hasAdLogParams(DataCenter dataCenter) {
        return isFollowAdEnabled(dataCenter) && !getAdLogParams(dataCenter).isEmpty();
    }

    public static boolean hasAdExtraParams(DataCenter dataCenter) {
        return isFollowAdEnabledAlt(dataCenter) && !getAdExtraParams(dataCenter).isEmpty();
    }

    public static Map<String, String> getAdLogParams(DataCenter dataCenter) {
        return strings(dataCenter, "live_douplus_log_extra");
    }

    public static Map<String, String> getAdExtraParams(DataCenter dataCenter) {
        return strings(dataCenter, "live_effect_ad_log_extra_map");
    }

    private static Map<String, String> strings(DataCenter dataCenter, String key) {
        Map<String, String> result = new HashMap<>();
        Map<?, ?> values = dataCenter == null ? null : dataCenter.get(key);
        if (values != null) {
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }
}
