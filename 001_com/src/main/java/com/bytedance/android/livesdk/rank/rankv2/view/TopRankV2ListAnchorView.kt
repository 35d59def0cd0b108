package com.bytedance.android.livesdk.rank.rankv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.view.TopRankListAnchorView

/**
 * The own row under a daily rank list (the viewer's place, or the anchor's in its own room): a tap on
 * the row goes to its place in the list, its rank label switches to the other rank, and its support
 * button supports the anchor.
 */
class TopRankV2ListAnchorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TopRankListAnchorView(context, attrs, defStyleAttr) {

    /** What the row's taps do (the rank view that shows it). */
    interface AnchorListener {
        fun onAnchorClick(view: View)

        fun scrollToAnchor(view: View, anchorItem: DailyRankItem)

        fun sendAnchorEvent(view: View, anchorInfo: DailyRankItem)

        /** A tap on the row: the list goes to the row's place. */
        fun onItemClick(view: View, item: DailyRankItem) = scrollToAnchor(view, item)

        /** A tap on the row's rank label. */
        fun onSecondaryClick(view: View, item: DailyRankItem) = sendAnchorEvent(view, item)

        /** The support button. */
        fun onSupportClick(view: View) = onAnchorClick(view)
    }

    @JvmField
    var anchorListener: AnchorListener? = null

    /** Shows [item] as the own row of rank [rankType]; the support button names the anchor when [toAnchor]. */
    fun bind(item: DailyRankItem, rankType: Int, toAnchor: Boolean) {
        updateCurrentUser(item, ReportClickListener(anchorListener, rankType, item), toAnchor, rankType)
        setOnClickListener(ItemClickListener(anchorListener, item))
        findViewById<View>(R.id.ttlive_top_rank_badge).setOnClickListener(SecondaryClickListener(anchorListener, item))
    }
}
