package com.bytedance.android.livesdk.viewmodel

/** A state of the room's lottery, as [LotteryViewModel] holds it. */
interface ILotteryState

/** No lottery runs in the room (also once its draw is past). */
class LotteryIdle : ILotteryState

/** The anchor's lottery is submitted and waits for review. */
class LotteryReviewPending : ILotteryState

/**
 * A lottery runs and waits for its draw, at [localDrawTime] (seconds, on this device's clock);
 * [rulePageScheme] is its rule page.
 */
class LotteryWaiting(val lotteryId: Long, val localDrawTime: Long, val rulePageScheme: String?) : ILotteryState
