/*
 * Adds eight rank-related adapters, covering period, daily, current and VIP rank responses, to a
 * map that the caller owns and passes in. The method mutates that map and returns nothing. A
 * PatchProxy check runs first and can skip all registration.
 */
package com.bytedance.android.live.base.model.proto;

import com.bytedance.android.livesdk.rank.model.CurrentRankListDecoder;
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.model.DailyRankResultDecoder;
import com.bytedance.android.livesdk.rank.model.PeriodRankListResponse;
import com.bytedance.android.livesdk.rank.model.PeriodRankListResponseDecoder;
import com.bytedance.android.livesdk.rank.model.RankItemDecoder;
import com.bytedance.android.livesdk.rank.model.RankPanelDecoder;
import com.bytedance.android.livesdk.rank.model.RankPanelResponse;
import com.bytedance.android.livesdk.rank.model.vip.VipRankListResult;
import com.bytedance.android.livesdk.rank.model.vip.VipRankListResultDecoder;
import com.bytedance.android.livesdk.rank.model.vip.VipRankPrivilege;
import com.bytedance.android.livesdk.rank.model.vip.VipRankPrivilegeDecoder;
import com.bytedance.android.livesdk.rank.model.vip.VipSeatResult;
import com.bytedance.android.livesdk.rank.model.vip.VipSeatResultDecoder;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class RankProtoRegistry {
    private static final Map<Class, ProtoAdapter> adapters = new HashMap();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each put uses a distinct class key, so the map ends up holding all eight entries. Any
     * entries it held before for these classes are replaced, and nothing else in the map is
     * touched.
     */
    public final void registerAdapters(Map<Class, ProtoAdapter> adapters) {
        if (PatchProxy.proxy(new Object[]{adapters}, this, changeQuickRedirect, false, 118).isSupported) {
            return;
        }
        adapters.put(PeriodRankListResponse.class, new PeriodRankListResponseDecoder());
        adapters.put(DailyRankResult.class, new DailyRankResultDecoder());
        adapters.put(RankPanelResponse.class, new RankPanelDecoder());
        // DailyRankItem gets its own entry next to the DailyRankResult entry above; a lookup keyed
        // by DailyRankItem finds only this adapter.
        adapters.put(DailyRankItem.class, new RankItemDecoder());
        adapters.put(CurrentRankListResponse.class, new CurrentRankListDecoder());
        // The three VIP classes each get a separate adapter; none of them falls back to another
        // class's entry.
        adapters.put(VipRankPrivilege.class, new VipRankPrivilegeDecoder());
        adapters.put(VipSeatResult.class, new VipSeatResultDecoder());
        adapters.put(VipRankListResult.class, new VipRankListResultDecoder());
    }
}
