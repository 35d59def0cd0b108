/*
 * RxJava consumer that writes each received list into rankData.items, replacing the earlier list;
 * a null list sets items to null.
 */
package com.bytedance.android.livesdk.rank.rankv2

import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.model.DailyRankResult
import io.reactivex.functions.Consumer

class ItemsListConsumer(private val rankData: DailyRankResult): Consumer<List<DailyRankItem>> {

    override fun accept(t: List<DailyRankItem>?) {
        rankData.items = t
    }
}
