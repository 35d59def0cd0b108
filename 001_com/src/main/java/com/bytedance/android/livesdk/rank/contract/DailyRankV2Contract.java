/*
 * Adds two calls to the daily rank view contract: one shows the data of a
 * RankCountdownController.RankState, and the other sets a float progress.
 */
package com.bytedance.android.livesdk.rank.contract;

import com.bytedance.android.livesdk.rank.IDailyRankPresenterView;
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController;

public interface DailyRankV2Contract extends IDailyRankPresenterView {
    void showRankData(RankCountdownController.RankState rankState);

    void setProgress(float progress);
}
