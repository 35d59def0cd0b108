/*
 * Handles the anchor view's callbacks for a rank list held in RankV2Base. A click goes to the
 * base's click listener. A scroll request finds the anchor's user among the base's items and
 * smooth-scrolls the base's RecyclerView so that row snaps to the top. An event request posts a
 * RankTypeHolder on the EventBus to switch the rank type. Each method first asks PatchProxy
 * whether the call is handled elsewhere and returns at once if so.
 */
package com.bytedance.android.livesdk.rank.rankv2

import android.view.View
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider
import com.bytedance.android.livesdk.rank.rankv2.types.id.RankTypeHolder
import com.bytedance.android.livesdk.rank.rankv2.view.TopRankV2ListAnchorView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorClickListener(private val rankBase: RankV2Base): TopRankV2ListAnchorView.AnchorListener {
    override fun onAnchorClick(view: View) {
        if (PatchProxy.proxy( arrayOf(view),
                this, changeQuickRedirect, false, 37292).isSupported) {
            return
        }

        rankBase.clickListener.onClick(view)
    }

    override fun scrollToAnchor(view: View, anchorItem: DailyRankItem) {
        if (PatchProxy.proxy(
                arrayOf(view, anchorItem),
                this, changeQuickRedirect, false, 37293).isSupported) {
            return
        }

        // Rows match on user id, and a row that is not a DailyRankItem or has no user never
        // matches. coerceAtLeast(1) turns both a miss (-1) and a match at index 0 into 1, so a
        // match at 0 still scrolls to position 1.
        val indexOf =
                rankBase.items.indexOfFirst { (it as? DailyRankItem)?.user?.let { user -> user.id == anchorItem.user?.id } ?: false }.coerceAtLeast(1)
        if (rankBase.recyclerView != null) {
            val smoothScroller = TopSnapSmoothScroller(rankBase.context, this, indexOf)
            // The smooth scroller reads targetPosition when it starts, so it must be set before
            // startSmoothScroll.
            smoothScroller.targetPosition = indexOf
            rankBase.recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    override fun sendAnchorEvent(view: View, anchorInfo: DailyRankItem) {
        if (PatchProxy.proxy(arrayOf(view, anchorInfo), this, changeQuickRedirect,
                        false, 37294).isSupported) {
            return
        }

        // Posts the other type: typeA yields typeB, and every other type yields typeA.
        if (rankBase.rankType == AudienceRankStyleProvider.RankTypes.typeA) {
            EventBus.get().post(RankTypeHolder(AudienceRankStyleProvider.RankTypes.typeB))
        } else {
            EventBus.get().post(RankTypeHolder(AudienceRankStyleProvider.RankTypes.typeA))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
