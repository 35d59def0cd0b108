/*
 * Shows the header cell of the top-rank list: a countdown label and title, a chart description and
 * a reward-rule link, all filled from a RankInfo2. onCreateViewHolder creates a
 * TopRankV2TitleViewHolder with the binder's isSelf flag, and onBindViewHolder passes the item to
 * the holder's bind. All holders share one TitleClickListener object for the rule link. bind
 * stores the RankInfo2 in the link's tag, and a tap reads that tag, opens the rule URL through
 * RoomService2's action handler and reports the rank.
 */
package com.bytedance.android.livesdk.rank.rankv2.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.rank.rankv2.data.RankInfo2
import com.bytedance.android.livesdk.rank.rankv2.report.RankReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import me.drakeet.multitype.ItemViewBinder

class TopRankV2TitleViewBinder(private val isSelf: Boolean) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, quickRedirect, false, 37428)
        if (proxyResult.isSupported) {
            holder = proxyResult.result as TopRankV2TitleViewHolder
        } else {
            val view = inflater.inflate(2131693544, parent, false)
            holder = TopRankV2TitleViewHolder(view, isSelf)
        }
        return holder
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: Any
    ) {
        if (!PatchProxy.proxy(arrayOf<Any>(holder, item), this, quickRedirect, false, 37429).isSupported) {
            holder as TopRankV2TitleViewHolder
            // The item must be a RankInfo2; any other type throws ClassCastException here.
            val titleInfo = item as RankInfo2
            holder.bind(titleInfo)
        }
    }

    class TopRankV2TitleViewHolder(itemView: View, private val isOnline: Boolean) : RecyclerView.ViewHolder(itemView) {

        private val countDownView: TextView = itemView.findViewById(R.id.count_down)
        private val countDownTitleView: TextView = itemView.findViewById(R.id.count_down_title)
        private val chartsDescriptionView: TextView = itemView.findViewById(R.id.charts_description)
        private val rewardExplainView: TextView = itemView.findViewById(R.id.reward_explain)
        /**
         * tintViews groups the four text views whose colour changes together with the urgency
         * state.
         */
        private val tintViews: List<TextView> = listOf(countDownView, chartsDescriptionView, rewardExplainView, countDownTitleView)

        init {
            // The listener is set once per holder and depends on the tag that bind writes later,
            // so a tap before the first bind finds no RankInfo2 and returns.
            rewardExplainView.setOnClickListener(TitleClickListener)
        }

        fun bind(data: RankInfo2) {
            if (!PatchProxy.proxy(arrayOf<Any>(data), this, quickRedirect, false, 37427).isSupported) {
                countDownTitleView.text = data.subTitle
                chartsDescriptionView.text = data.chatDescription

                // Only Urgency.Normal gets text_6 text on a white background; every other urgency
                // value gets text_9 text on a text_8 background.
                if (data.urgency == RankInfo2.Urgency.Normal) {
                    tintViews.forEach {
                        it.setTextColor(ContextCompat.getColor(itemView.context, R.color.ttlive_text_6))
                    }
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ttlive_white))
                } else {
                    tintViews.forEach {
                        it.setTextColor(ContextCompat.getColor(itemView.context, R.color.ttlive_text_9))
                    }
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ttlive_text_8))
                }

                countDownView.text = data.label

                // isOnline holds the binder's isSelf value; when it is true, the rule link uses
                // the anchor wording.
                if (isOnline) {
                    rewardExplainView.setText(R.string.ttlive_rank_wheel_rule_anchor)
                } else {
                    rewardExplainView.setText(R.string.ttlive_rank_wheel_rule)
                }

                // The tag is refreshed on every bind, so a recycled holder opens the rule for its
                // current item.
                rewardExplainView.tag = data
            }
        }

        object TitleClickListener : View.OnClickListener {

            override fun onClick(v: View?) {
                if (!PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 37426).isSupported) {
                    val data = v?.tag

                    // This is-check also covers a null view or null tag, and it smart-casts data
                    // so that ruleUrl and rank can be read.
                    if (data !is RankInfo2) {
                        return
                    }

                    // If RoomService2 or its action handler is missing, the URL is not opened, but
                    // the rule report below still runs.
                    ServiceManager.getService(RoomService2::class.java)?.actionHandler()?.handle(v!!.context, data.ruleUrl)

                    RankReporter.instance.reportRule(data.rank)
                }
            }

            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

}
