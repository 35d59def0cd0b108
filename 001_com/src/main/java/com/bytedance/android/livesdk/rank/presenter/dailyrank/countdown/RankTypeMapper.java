/*
 * Maps the entrance's RankType values to rank codes from AudienceRankStyleProvider and sends
 * entrance analytics with them. Show events go through an instance that remembers which types it
 * has logged, so each type's show event is sent at most once per mapper. Click events are static
 * and are sent on every call. toRankCode is the shared step both loggers use to turn a type into
 * the string they send.
 */
package com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown;

import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController.RankType;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.rank.presenter.helper.RankEntranceTracker;
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class RankTypeMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The rank types whose entrance was shown: each is logged once per entrance (logShow).
     */
    public EnumSet<RankType> rankTypes = EnumSet.noneOf(RankType.class);

    /** Logs the entrance's first show of a rank type ("livesdk_rank_entrance_show", its rank code). */
    public final void logShow(RankType rankType) {
        // EnumSet.add returns false for a type already present, which stops the repeat log; a null
        // type is dropped before it reaches toRankCode.
        if (rankType == null || !rankTypes.add(rankType)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The rank code is sent as a decimal string under "type".
        params.put("type", String.valueOf(toRankCode(rankType)));
        EventTracker.getInstance().sendLog("livesdk_rank_entrance_show", params, new Object[]{new ReportBuilder(), Room.class});
    }

    /** Logs a tap on the entrance while it shows a rank type, with that type's rank code. */
    public static void logClick(RankType rankType) {
        RankEntranceTracker.trackEntranceClick(String.valueOf(toRankCode(rankType)));
    }

    /**
     * rankType must not be null, because switching on a null enum throws NullPointerException;
     * logClick passes its argument straight here.
     */
    public static int toRankCode(RankType rankType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rankType}, null,
                changeQuickRedirect, true, 37238);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Unlisted types would get -1, though each of the three current constants has its own
        // case.
        switch (rankType) {
            case ShopRank:
                return AudienceRankStyleProvider.RankTypes.getShopRankCode();
            case HourRank:
                return AudienceRankStyleProvider.RankTypes.getHourRankCode();
            case LocationRank:
                return AudienceRankStyleProvider.RankTypes.getLocationRankCode();
            default:
                return -1;
        }
    }
}
