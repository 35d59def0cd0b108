package com.bytedance.android.livesdk.rank

import com.bytedance.android.livesdk.message.model.DailyRankMessage
import com.bytedance.android.livesdk.rank.model.DailyRankResult

/**
 * A view of the room's rank, given who listens to it: the viewer rank's widgets take the listener as
 * [setWatchUserListener], the daily rank's as [setRankListener]; the daily rank's also take a rank
 * result or message handed on from outside.
 */
interface RankDataView {
    fun setWatchUserListener(listener: RankListener) = setRankListener(listener)

    fun setRankListener(listener: RankListener) {}

    fun onRankModel(dailyRankResult: DailyRankResult) {}

    fun onRankMessage(dailyRankMessage: DailyRankMessage) {}
}
