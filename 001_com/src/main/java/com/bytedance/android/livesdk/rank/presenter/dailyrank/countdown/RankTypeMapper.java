package com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown;

import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController.RankType;
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.EnumSet;

/**
 * Maps a RankType to the rank code that AudienceRankStyleProvider defines for it.
 */
public final class RankTypeMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public EnumSet<RankType> rankTypes = EnumSet.noneOf(RankType.class);

    public static int toRankCode(RankType rankType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rankType}, null,
                changeQuickRedirect, true, 37238);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        switch (rankType) {
            case ShopRank:
                return AudienceRankStyleProvider.RankTypes.getShopRankCode();
            case HourRank:
                return AudienceRankStyleProvider.RankTypes.getHourRankCode();
            case LocationRank:
                return AudienceRankStyleProvider.RankTypes.getLocationRankCode();
            // Any type without a code maps to -1. All three current constants have a case, so only
            // a new constant would reach here.
            default:
                return -1;
        }
    }
}
