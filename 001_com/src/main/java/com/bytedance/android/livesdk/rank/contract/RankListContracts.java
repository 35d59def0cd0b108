/*
 * Holds two callback contracts. RankLoadCallbacks signals the start and finish of loading and a
 * loaded DailyRankResult. RankResultListener is overloaded to take either a DailyRankResult or a
 * WatchRankPresenter.CountdownMessage.
 */
package com.bytedance.android.livesdk.rank.contract;

import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.presenter.WatchRankPresenter;

public final class RankListContracts {

    public interface RankLoadCallbacks {
        void onLoadFinished();

        void onLoading();

        void onRankLoaded(DailyRankResult dailyRankResult);
    }

    public interface RankResultListener {
        void onResult(DailyRankResult dailyRankResult);

        void onResult(WatchRankPresenter.CountdownMessage countdownMessage);
    }
}
