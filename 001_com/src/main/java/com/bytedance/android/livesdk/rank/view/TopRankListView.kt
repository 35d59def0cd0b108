/*
 * Shows one DailyRankResult as a plain list. setup keeps the room, data center, anchor flag and
 * rank type, then bindData builds a fresh adapter from the result's ranks and fills the own row
 * below it. The kept result also supplies the title and the rule link, and refresh simply binds it
 * again. setup has to run before bindData so that the anchor flag and type apply to the rows.
 */
package com.bytedance.android.livesdk.rank.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.bytedance.android.livesdk.rank.rankv2.style.RankStyleProvider
import com.bytedance.android.livesdk.rank.rankv2.style.RankView
import com.bytedance.android.livesdk.rank.viewbinder.RankItemViewBinder
import com.bytedance.android.livesdk.user.CurrentUser
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The rank sheet's list when the daily rank is off: the ranked users row by row, and the own row under
 * them (the viewer's place, with its gift button; the anchor's in its own room).
 */
class TopRankListView(context: Context) : LinearLayout(context), RankView {
    @JvmField
    val rankList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    @JvmField
    val ownRow = TopRankListAnchorView(context)
    /**
     * This is the last bound result and stays null until the first bind. The title, the rule link
     * and refresh all read it.
     */
    private var result: DailyRankResult? = null
    private var room: Room? = null
    private var dataCenter: DataCenter? = null
    /**
     * Decides whose entry the own row shows and which text the gift button gets.
     */
    private var isAnchor = false
    private var type = 0

    init {
        orientation = VERTICAL
        addView(rankList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(ownRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setup(dailyRankResult: DailyRankResult?, room: Room?, isAnchor: Boolean, source: String?, rankType: Int,
                       dataCenter: DataCenter?) {
        this.room = room
        this.dataCenter = dataCenter
        this.isAnchor = isAnchor
        this.type = rankType
        bindData(dailyRankResult)
    }

    override fun bindData(dailyRankResult: DailyRankResult?) {
        result = dailyRankResult
        // A new adapter is made on each bind, so every row is rebuilt with the anchor flag and
        // rank type as they stand at that moment.
        val adapter = MultiTypeAdapter()
        adapter.register(DailyRankItem::class.java,
            RankItemViewBinder(ServiceManager.getService(CurrentUser::class.java), isAnchor, 0, null, type))
        // Rows without a user are dropped, so three ranks with one userless entry give two rows. A
        // null result or null ranks leave the list empty.
        adapter.items = dailyRankResult?.ranks?.filter { it.user != null } ?: emptyList<DailyRankItem>()
        rankList.adapter = adapter
        // In their own room the anchor sees the anchor's entry, while everyone else sees their own
        // current rank.
        val own = if (isAnchor) dailyRankResult?.anchorInfo else dailyRankResult?.currentRank
        ownRow.visibility = if (own?.user != null) View.VISIBLE else View.GONE
        if (own?.user != null) {
            // The button text names the anchor for viewers (!isAnchor). The click puts the room
            // owner under cmd_send_gift in the data center, reading both fields at click time.
            ownRow.updateCurrentUser(own, OnClickListener { dataCenter?.put("cmd_send_gift", room?.owner) }, !isAnchor, type)
        }
    }

    /**
     * An empty or missing title falls back to the period string resource.
     */
    override fun getTitle(): String = result?.title?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.ttlive_rank_period_title)

    override fun getRankType(): Int = type

    override fun getRuleUrl(): String = result?.rulesUrl ?: ""

    override fun refresh() {
        // Binds the kept result again and rebuilds the adapter. With nothing bound yet, this shows
        // an empty list and hides the own row.
        bindData(result)
    }

    override fun dismiss() {
    }

    /**
     * The view counts as showing only when it is attached to a window and it and all its ancestors
     * are visible.
     */
    override fun isShowing(): Boolean = isAttachedToWindow && isShown

    companion object {
        @JvmStatic
        fun newInstance(dailyRankResult: DailyRankResult?, room: Room, isAnchor: Boolean, source: String?, rankType: Int,
                        dataCenter: DataCenter?, context: Context, style: RankStyleProvider.RankStyleHolder.RankStyle): RankView {
            return TopRankListView(context).also { it.setup(dailyRankResult, room, isAnchor, source, rankType, dataCenter) }
        }
    }
}
