/*
 * Sends rank click analytics through the EventTracker singleton. reportClick builds a live_show
 * event from a DailyRankItem. It adds cross-room link fields when a channel is active and copies
 * enter_from_merge from the current ReportBuilder node as previous_page. The support, follow and
 * rule handlers go through log, which stamps event_module and action_type. moduleName turns the
 * numeric type into the module string that both paths use.
 */
package com.bytedance.android.livesdk.rank.rankv2.report

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.analytics.model.ReportEvent
import com.bytedance.android.livesdk.analytics.node.EventMapNode
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.rankv2.style.AudienceRankStyleProvider.RankTypes
import com.bytedance.android.livesdkapi.depend.model.live.Room

object RankReporter {

    /**
     * Only 0, 1 and 2 have their own names; any other type, such as 3, reports as sale_rank.
     */
    private fun moduleName(type: Int) = when (type) {
        0 -> "sale_rank"
        1 -> "hourly_rank"
        2 -> "regional_rank"
        else -> "sale_rank"
    }

    /**
     * Branches are checked in order against the RankTypes values, so the first match wins; an
     * unknown type such as 5 yields "type5".
     */
    fun getRankName(type: Int) = when (type) {
        RankTypes.hourlyType() -> "hourly"
        RankTypes.regionalType() -> "regional"
        RankTypes.saleType() -> "sale"
        else -> "type$type"
    }

    fun reportClick(item: DailyRankItem?, type: Int) {
        // A null item sends no event.
        item ?: return
        val params = HashMap<String, Any?>()
        val user = item.user
        if (user != null && user.id > 0) {
            params["anchor_id"] = user.id.toString()
        }
        params["room_id"] = item.liveRoomId.toString()
        // Sets anchor_id whether or not there is a user; with no user the value is 0L, which the
        // final string mapping turns into "0".
        params["anchor_id"] = user?.id?.toString() ?: 0L
        params["event_belong"] = "live_view"
        params["event_page"] = "live_detail"
        params["enter_from"] = "live_detail"
        params["action_type"] = "click"
        params["event_module"] = moduleName(type)
        // Link fields are added only while the cross-room holder has a positive channelId;
        // connectionType 0 is reported as "anchor" and any other value as "pk".
        if (LinkCrossRoomDataHolder.inst().channelId > 0L) {
            params["channel_id"] = LinkCrossRoomDataHolder.inst().channelId.toString()
            params["pk_id"] = LinkCrossRoomDataHolder.inst().pkId.toString()
            params["connection_type"] =
                if (LinkCrossRoomDataHolder.inst().connectionType == 0) "anchor" else "pk"
        }
        params["enter_from_merge"] = "live_detail"
        params["enter_method"] = moduleName(type)

        val reportBuilder = EventTracker.getInstance().getNode(ReportBuilder::class.java)
        // previous_page is copied only when the tracker's ReportBuilder node is an EventMapNode
        // that already holds enter_from_merge.
        if (reportBuilder is EventMapNode) {
            val node = reportBuilder as EventMapNode
            if (node.params.containsKey("enter_from_merge")) {
                val preMerge = node.params["enter_from_merge"] as String?
                params["previous_page"] = preMerge
            }
        }

        // Every value is turned into a string before logging, so a null previous_page is sent as
        // "null".
        EventTracker.getInstance().logEvent("live_show", params.mapValues { it.value.toString() }, ReportEvent::class.java, ReportBuilder(), Room::class.java)
    }


    /** The reporter itself, as its callers name it. */
    @JvmStatic
    val instance: RankReporter
        get() = this

    /** A tap on a row's support button: the ranked user and room, under the rank's module. */
    fun handleClickReport(type: Int, userId: Long, roomId: Long) {
        log("livesdk_rank_support_click", type, hashMapOf("anchor_id" to userId.toString(), "room_id" to roomId.toString()))
    }

    /** A tap on a ranked user's follow button: the room (and its owner) it was in, the user, its place. */
    fun reportFollowBtnClick(anchorId: Long, roomId: Long, userId: Long, userRoomId: Long, rankIndex: Int, type: Int) {
        log("livesdk_rank_follow_click", type, hashMapOf("anchor_id" to anchorId.toString(), "room_id" to roomId.toString(),
                "to_user_id" to userId.toString(), "to_room_id" to userRoomId.toString(), "rank" to rankIndex.toString()))
    }

    /** A tap on the rank's rules link. */
    fun reportRule(type: Int) {
        log("livesdk_rank_rule_click", type, HashMap())
    }

    /**
     * Writes event_module and action_type into the caller's map, replacing any keys with the same
     * names, then logs the event.
     */
    private fun log(event: String, type: Int, params: HashMap<String, String>) {
        params["event_module"] = moduleName(type)
        params["action_type"] = "click"
        EventTracker.getInstance().logEvent(event, params, ReportEvent::class.java, ReportBuilder(), Room::class.java)
    }
}
