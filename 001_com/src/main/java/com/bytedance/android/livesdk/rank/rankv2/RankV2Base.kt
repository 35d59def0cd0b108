package com.bytedance.android.livesdk.rank.rankv2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.rank.contract.RankListContracts
import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.bytedance.android.livesdk.rank.presenter.WatchRankPresenter
import com.bytedance.android.livesdk.rank.rankv2.data.RankInfo2
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider.RankTypes
import com.bytedance.android.livesdk.rank.rankv2.style.RankStyleProvider
import com.bytedance.android.livesdk.rank.rankv2.style.RankView
import com.bytedance.android.livesdk.rank.rankv2.view.TopRankV2ListAnchorView
import com.bytedance.android.livesdk.rank.rankv2.viewbinder.TopRankV2TitleViewBinder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The daily rank list of one rank type, as the new styles show it in the rank sheet: the rank's title
 * with its countdown, then the ranked users; under the list the own row (the viewer's place, or the anchor's in its own room). The countdown runs while the
 * list shows ([WatchRankPresenter], which asks for a new list near the period's end).
 */
open class RankV2Base(context: Context, @JvmField val dataCenter: DataCenter?) : LinearLayout(context), RankView,
    RankListContracts.RankResultListener {

    @JvmField
    var recyclerView: RecyclerView? = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    /** The list's rows as shown: the title, the ranked users. */
    @JvmField
    var items: List<Any> = emptyList()

    @JvmField
    var rankType = 0

    @JvmField
    var style = RankStyleProvider.RankStyleHolder.RankStyle.A

    @JvmField
    val anchorView = TopRankV2ListAnchorView(context)

    /** The own row's support button: the gift panel opens for the room's anchor. */
    @JvmField
    val clickListener = View.OnClickListener { dataCenter?.put("cmd_send_gift", room?.owner) }

    private var room: Room? = null
    private var isAnchor = false
    private var rankData: DailyRankResult? = null
    private var rankInfo: RankInfo2? = null
    private var presenter: WatchRankPresenter? = null

    init {
        orientation = VERTICAL
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(anchorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        anchorView.anchorListener = AnchorClickListener(this)
    }

    /** The list's rows: the title; subclasses register the ranked users' rows. */
    open fun createAdapter(rankData: DailyRankResult): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            register(RankInfo2::class.java, TopRankV2TitleViewBinder(isAnchor))
        }
    }

    override fun setup(dailyRankResult: DailyRankResult?, room: Room?, isAnchor: Boolean, source: String?, rankType: Int,
                       dataCenter: DataCenter?) {
        this.room = room
        this.isAnchor = isAnchor
        this.rankType = rankType
        presenter = WatchRankPresenter(this, dailyRankResult, rankType, style)
        bindData(dailyRankResult)
        presenter?.onLoading()
    }

    override fun bindData(dailyRankResult: DailyRankResult?) {
        val result = dailyRankResult ?: return
        rankData = result
        presenter?.onRankLoaded(result)
        val ranked = (result.items ?: emptyList()).filter { HasUserPredicate.test(it) }
        val info = RankInfo2(rankType, result.subtitle ?: "", result.chartsDescription ?: "", getRuleUrl())
        info.label = ""
        rankInfo = info
        val rows = ArrayList<Any>()
        rows.add(info)
        rows.addAll(ranked)
        items = rows
        recyclerView?.adapter = createAdapter(result).also { it.items = rows }
        val own = if (isAnchor) result.anchorInfo else result.currentRank
        if (own?.user != null) {
            anchorView.visibility = View.VISIBLE
            anchorView.bind(own, rankType, !isAnchor)
        } else {
            anchorView.visibility = View.GONE
        }
    }

    override fun onResult(dailyRankResult: DailyRankResult?) {
        bindData(dailyRankResult)
    }

    /** The period's time left, in the title. */
    override fun onResult(countdownMessage: WatchRankPresenter.CountdownMessage?) {
        val info = rankInfo ?: return
        info.label = countdownMessage?.timeText ?: ""
        info.urgency = if ((countdownMessage?.seconds ?: 0) in 1..300) RankInfo2.Urgency.Urgent else RankInfo2.Urgency.Normal
        recyclerView?.adapter?.notifyItemChanged(0)
    }

    override fun getTitle(): String = context.getString(
        when (rankType) {
            RankTypes.regionalType() -> R.string.ttlive_rank_regional
            RankTypes.saleType() -> R.string.ttlive_rank_sale
            else -> R.string.ttlive_rank_hourly
        }
    )

    override fun getRankType(): Int = rankType

    override fun getRuleUrl(): String = rankData?.rulesUrlV2?.takeIf { it.isNotEmpty() } ?: rankData?.rulesUrl ?: ""

    /** Shows the kept list again and restarts its countdown. */
    override fun refresh() {
        presenter?.onLoadFinished()
        bindData(rankData)
        presenter?.onLoading()
    }

    override fun dismiss() {
        presenter?.onLoadFinished()
    }

    override fun isShowing(): Boolean = isAttachedToWindow && isShown

    companion object {
        /** The daily rank list of [rankType] in [style], set up with its first answer. */
        @JvmStatic
        fun newInstance(dailyRankResult: DailyRankResult?, room: Room, isAnchor: Boolean, source: String?, rankType: Int,
                        dataCenter: DataCenter?, context: Context, style: RankStyleProvider.RankStyleHolder.RankStyle): RankView {
            return DailyRankAdapter(context, dataCenter).also {
                it.style = style
                it.setup(dailyRankResult, room, isAnchor, source, rankType, dataCenter)
            }
        }
    }
}
