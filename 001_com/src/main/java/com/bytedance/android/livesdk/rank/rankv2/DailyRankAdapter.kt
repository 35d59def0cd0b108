/*
 * Builds the rank list adapter from the base class and also registers DailyRankItemViewBinder for
 * DailyRankItem rows.
 */
package com.bytedance.android.livesdk.rank.rankv2

import android.content.Context
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.bytedance.android.livesdk.rank.viewbinder.DailyRankItemViewBinder
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.MultiTypeAdapter

class DailyRankAdapter(context: Context, center: DataCenter?): RankV2Base(context, center) {

    override fun createAdapter(rankData: DailyRankResult): MultiTypeAdapter {
        return PatchProxy.proxy(
            arrayOf(rankData), this, changeQuickRedirect,
            false, 37281).let {
            // A patched adapter is returned as it is and does not get the DailyRankItem
            // registration.
            if (it.isSupported) {
                it.result as MultiTypeAdapter
            } else {
                // The binder is registered on the adapter returned by super, so the base's own
                // registrations stay. The binder is given 3 and the same rankData.
                super.createAdapter(rankData).apply {
                    register(DailyRankItem::class.java, DailyRankItemViewBinder(3, rankData))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
