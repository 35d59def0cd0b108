package com.bytedance.android.livesdk.rank

/** A view of the room's viewer rank, given who listens to it. */
interface RankDataView {
    fun setWatchUserListener(listener: RankListener)
}
