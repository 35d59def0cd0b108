/*
 * Groups two listener contracts. DailyRankListener reports a failed load, a whole DailyRankResult,
 * or one item of it with its position. RankV2Listener reports an empty list, a selected or updated
 * RankStyle, and a refresh.
 */
package com.bytedance.android.livesdk.rank.contract;

import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.rankv2.style.RankStyleProvider;

public final class DailyRankCallbacks {

    public interface DailyRankListener {
        void onError(Exception exc);

        void onRankItemLoaded(DailyRankResult dailyRankResult, int position);

        void onRankLoaded(DailyRankResult dailyRankResult);
    }

    public interface RankV2Listener {
        void onEmpty();

        void onItemSelected(RankStyleProvider.RankStyleHolder.RankStyle rankStyle);

        void onItemUpdated(int position, RankStyleProvider.RankStyleHolder.RankStyle rankStyle);

        void onRefresh();
    }
}
