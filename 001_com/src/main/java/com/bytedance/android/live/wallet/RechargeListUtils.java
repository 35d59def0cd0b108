/*
 * Static helpers over a list of RechargeTier entries, each covering an amount range from startTime
 * to endTime inclusive. They find the tier for an amount, report the overall range bounds, and
 * decide whether custom recharge is offered.
 */
package com.bytedance.android.live.wallet;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.RechargeTier;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 充值档次列表相关的判断工具
 */
public final class RechargeListUtils {

    public static RechargeTier findRechargeTier(List<RechargeTier> rechargeList, long amount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rechargeList, new Long(amount)}, null, changeQuickRedirect, true, 15870);
        if (result.isSupported) {
            return (RechargeTier) result.result;
        }

        if (CollectionUtils.isEmpty(rechargeList)) {
            return null;
        }

        // List order decides between overlapping ranges, because the first match is returned. With
        // tiers [1, 99] and [100, 499], an amount of 100 returns the second tier and 500 returns
        // null.
        for (RechargeTier item : rechargeList) {
            if (amount >= item.startTime && amount <= item.endTime) {
                return item;
            }
        }

        return null;
    }

    public static boolean isCustomRechargeEnabled(List<RechargeTier> rechargeList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rechargeList}, null, changeQuickRedirect, true, 15868);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (LiveSettingKeys.LIVE_CUSTOM_RECHARGE_ENABLE.getValue().booleanValue() && !CollectionUtils.isEmpty(rechargeList)) {
            return true;
        }
        return false;
    }

    public static int maxEndTime(List<RechargeTier> rechargeList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rechargeList}, null, changeQuickRedirect, true, 15867);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Starting at 0 makes an empty list return 0. The result is never below 0, even if every
        // endTime is negative.
        int endTime = 0;
        if (!CollectionUtils.isEmpty(rechargeList)) {
            for (RechargeTier item : rechargeList) {
                endTime = Math.max(endTime, item.endTime);
            }
        }
        return endTime;
    }

    public static int minStartTime(List<RechargeTier> rechargeList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rechargeList}, null, changeQuickRedirect, true, 15869);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Starting at Integer.MAX_VALUE makes an empty list return that value, which is not a real
        // lower bound. Tiers [100, 499] and [1, 99] give 1.
        int startTime = Integer.MAX_VALUE;
        if (!CollectionUtils.isEmpty(rechargeList)) {
            for (RechargeTier item : rechargeList) {
                startTime = Math.min(startTime, item.startTime);
            }
        }
        return startTime;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
