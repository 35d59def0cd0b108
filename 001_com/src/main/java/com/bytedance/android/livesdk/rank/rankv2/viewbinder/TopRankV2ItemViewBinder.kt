/*
 * Draws one ranked user in the top-rank list and routes taps on that user. onCreateViewHolder
 * builds a DailyRankV2ItemViewHolder that keeps the rank type and the room-id provider.
 * onBindViewHolder fills the holder's rank number, follow view, score or gap text, avatar,
 * nickname and live badge from a DailyRankItem, then installs an ItemClickListener. A tap posts a
 * UserParams event on EventBus with the user, the live room id, the room ids fetched at tap time,
 * the rank and a log name derived from the rank type. Every method first consults PatchProxy with
 * its companion quickRedirect.
 */
package com.bytedance.android.livesdk.rank.rankv2.viewbinder

import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker2
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.rankv2.report.RankReporter
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider
import com.bytedance.android.livesdk.rank.rankv2.view.RankFollowView
import com.bytedance.android.livesdk.user.CurrentUser
import com.bytedance.android.livesdkapi.config.LiveConfig
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.UserParams
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import me.drakeet.multitype.ItemViewBinder

/**
 * @param rankRoomIdsProvider 当前榜单上room_id列表提供器
 */
class TopRankV2ItemViewBinder(
    private val rankType: Int,
    private val room: Room, private val dataCenter: DataCenter,
    private val userManager: CurrentUser?,
    private val rankRoomIdsProvider: () -> LongArray
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, quickRedirect, false, 37425)
        if (proxyResult.isSupported) {
            holder = proxyResult.result as DailyRankV2ItemViewHolder
        } else {
            val view = inflater.inflate(R.layout.ttlive_detail_top_rank_item, parent, false)
            // The holder gets the provider itself, not its current result, so the room ids are
            // read when a tap happens rather than when the holder is built.
            holder = DailyRankV2ItemViewHolder(view, rankType, rankRoomIdsProvider)
        }
        return holder
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: Any
    ) {
        if (!PatchProxy.proxy(arrayOf<Any>(holder, item), this, quickRedirect, false, 37424).isSupported) {
            holder as DailyRankV2ItemViewHolder
            val rankItem = item as DailyRankItem?

            holder.bind(rankItem)

            // A null item, or one whose rank is the Integer.MIN_VALUE marker, stops after
            // holder.bind. No views, click listener or reports are updated for that cell.
            if (rankItem == null) {
                return
            }

            if (rankItem.rank == Integer.MIN_VALUE) {
                return
            }

            holder.followView?.bind(rankItem.user,room, dataCenter, userManager, holder.rankType, rankItem.rank)
            holder.rankText?.text = rankItem.rank.toString()

            ImageBinder.bindResource(holder.topIcon as View?, 2130845327)

            // The description is chosen in this order: the formatted score when
            // LiveConfig.showRankScore is set; otherwise gapRichDescription parsed as HTML when it
            // is non-empty; otherwise the plain gapDescription. If HTML parsing throws, the plain
            // text is shown and the exception is logged.
            if (LiveConfig.showRankScore) {
                holder.descriptionView?.text = CountFormatter.formatCountAdaptive(rankItem.score)

            } else if (!TextUtils.isEmpty(rankItem.gapRichDescription)) {
                try {
                    holder.descriptionView?.text = Html.fromHtml(rankItem.gapRichDescription)
                } catch (e: Exception) {
                    holder.descriptionView?.text = rankItem.gapDescription
                    LiveLogger.error("DailyRankItemViewBinder", e)
                }
            } else {
                holder.descriptionView?.text = rankItem.gapDescription
            }

            rankItem.user?.let {
                // The avatar is requested at the avatar view's current width and height, with the
                // default head drawable passed along. When the item has no user, neither the
                // avatar nor the nickname is set.
                ImageLoader.load(holder.avatarView, it.avatarThumb, holder.avatarView!!.width,
                        holder.avatarView!!.height, R.drawable.ttlive_ic_default_head_m)

                holder.nicknameView?.text = it.realNickName
            }

            // A positive live room id marks the user as live: isLive is set, the live and top
            // icons are shown, an exist_live event is tracked on the live icon, and
            // RankReporter.reportClick is called for the item. A zero or negative id hides both
            // icons.
            if (rankItem.getLiveRoomId() > 0) {
                holder.isLive = true
                holder.liveIcon?.setImageResource(R.drawable.ttlive_rank_live)
                holder.liveIcon?.visibility = View.VISIBLE
                holder.topIcon?.visibility = View.VISIBLE

                EventTracker2
                    .of(holder.liveIcon as View?)
                    .trackUmengEvent("exist_live", "top_billboard", 0L, 0L)

                RankReporter.instance.reportClick(rankItem, holder.rankType)
            } else {
                holder.isLive = false
                UIUtils.setViewVisibility(holder.topIcon as View?, View.GONE)
                holder.liveIcon?.visibility = View.GONE
            }
            // A new listener is attached on every bind and replaces the one left from the holder's
            // previous item.
            holder.itemView.setOnClickListener(DailyRankV2ItemViewHolder.ItemClickListener(holder, rankItem))
        }
    }

    /**
     * The holder's views are looked up as nullable, so an id missing from the layout leaves that
     * field null and the ?. calls skip it. Only avatarView is force-unwrapped, when the avatar is
     * loaded.
     */
    class DailyRankV2ItemViewHolder(itemView: View, val rankType: Int, val roomIdsGetter: () -> LongArray) : RecyclerView.ViewHolder(itemView) {

        val rankText: TextView? = itemView.findViewById(R.id.text_rank)
        val avatarView: ImageView? = itemView.findViewById(R.id.img_rank_avatar)
        val topIcon: HSImageView? = itemView.findViewById(R.id.top_iv)
        val liveIcon: HSImageView? = itemView.findViewById(R.id.live_iv)
        val nicknameView: TextView? = itemView.findViewById(R.id.tv_rank_nickname)
        val descriptionView: TextView? = itemView.findViewById(R.id.tv_rank_description)
        val followView: RankFollowView? = itemView.findViewById(R.id.iv_iterative_follow)

        var isLive: Boolean = false

        fun bind(data: DailyRankItem?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(data), this, quickRedirect, false, 37423).isSupported) {
                if (data == null) {
                    return
                }
            }
        }

        class ItemClickListener(private val holder: DailyRankV2ItemViewHolder, private val item: DailyRankItem) : View.OnClickListener {

            override fun onClick(v: View?) {
                if (!PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 37422).isSupported) {
                    item.user?.let {
                        // rankType is matched against the AudienceRankStyleProvider constants, and
                        // any other type gives an empty log name. Taps on items with no user post
                        // nothing.
                        val logEventName = when (holder.rankType) {
                            AudienceRankStyleProvider.rankTypes.hourlyRankType -> "hourly_rank"
                            AudienceRankStyleProvider.rankTypes.regionalRankType -> "regional_rank"
                            AudienceRankStyleProvider.rankTypes.saleRankType -> "sale_rank"
                            else -> ""
                        }

                        EventBus.getInstance().post(UserParams(it, item.getLiveRoomId(), holder.roomIdsGetter.invoke(), item.rank, logEventName))
                        // The info log records the item together with SystemClock.elapsedRealtime
                        // at the moment of the tap.
                        LiveLogger.info("DailyRankItemViewBinder", "OnClickListener invoke,item:${item.toString()},time:${SystemClock.elapsedRealtime()}")
                    }
                }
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

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
