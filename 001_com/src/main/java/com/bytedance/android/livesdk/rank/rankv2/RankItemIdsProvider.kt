/*
 * Function object that returns the live room ids of the ranked items as a LongArray, read from
 * rankData each time it is invoked.
 */
package com.bytedance.android.livesdk.rank.rankv2

import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RankItemIdsProvider(private val rankData: DailyRankResult): () -> LongArray {

    override fun invoke(): LongArray {
        val result = PatchProxy.proxy(emptyArray<Any>(),
                this, changeQuickRedirect, false, 37287)
        if (result.isSupported) {
            return result.result as LongArray
        }

        // Null or empty items give an empty array. Ids equal to 0 are skipped and the order is
        // kept, so ids 5, 0, 7 give [5, 7].
        return rankData.items?.let { list ->
            if (list.isNotEmpty()) {
                list.filter {
                    it.liveRoomId != 0L
                }.map { it.liveRoomId }.toLongArray()
            } else {
                LongArray(0)
            }
        } ?: LongArray(0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
