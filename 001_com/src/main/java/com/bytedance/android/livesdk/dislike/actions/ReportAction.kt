/*
 * Handles the report option in two stages. Building the action logs a
 * livesdk_live_report_icon_show event, and clicking posts an AnchorReportEvent and logs
 * livesdk_live_user_report. Both stages do nothing when the room copied from the manager is null.
 * Values come from the room and its owner, the current user from UserHostService, and the video_id
 * in the shared ReportBuilder filter.
 */
package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.AnchorReportEvent
import com.bytedance.android.livesdk.dislike.DislikeOptionManager
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room

class ReportAction(actionsManager: DislikeOptionManager) : BaseAction(actionsManager) {
    /**
     * Runs on every construction, so the icon-show event is logged each time a ReportAction is
     * created with a room.
     */
    init {
        val params = HashMap<String, String>()
        val userHostSerService = ServiceManager.getService(UserHostService::class.java)
        val user = userHostSerService.user().currentUser
        if (room != null) {
            params["report_type"] = "report_anchor"
            params["show_type"] = "keep_press"
            // A missing owner or secUid gives an empty string.
            params["to_user_id"] = room?.owner?.secUid ?: ""

            val filter = EventTracker.getInstance().getFilter(ReportBuilder::class.java)
            // video_id is added only when the filter has it, so the key may be absent from this
            // log.
            if (filter.properties.containsKey("video_id")) {
                params["video_id"] = filter.properties["video_id"] ?: ""
            }
            // Only an explicit true gives "1". False, or a null user, gives "0".
            params["is_reporting_user_authorized"] = if (user?.isVcdContentAuthorized == true) {
                "1"
            } else {
                "0"
            }
            params["is_reported_user_authorized"] = if (room?.owner?.isVcdContentAuthorized == true) {
                "1"
            } else {
                "0"
            }

            // A roomLayout of 1 maps to media. Any other value maps to normal.
            params["room_layout"] = if (room?.roomLayout == 1) {
                "media"
            } else {
                "normal"
            }
            // Audio and third-party stream types get their own labels. Anything else is logged as
            // video_live.
            params["live_type"] = when (room?.getStreamType()) {
                LiveMode.AUDIO -> {
                    "voice_live"
                }
                LiveMode.THIRD_PARTY -> {
                    "third_party"
                }
                else -> {
                    "video_live"
                }
            }
            EventTracker.getInstance().sendLog("livesdk_live_report_icon_show",
                    params, Room::class.java, ReportBuilder())
        }

    }

    override fun onClick(v: View) {
        if (room != null) {
            val secUid = room?.owner?.secUid ?: ""
            // Falls back to 0 for the room id and to empty strings for the owner and reporter
            // secUid.
            val roomId = room?.id ?: 0L
            val reporterSecUid = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUser?.secUid ?: ""
            EventBus.getInstance().post(AnchorReportEvent(secUid, roomId, reporterSecUid))
            val reportBuilder = EventTracker.getInstance().getFilter(ReportBuilder::class.java)
            val params = HashMap<String, String>()
            params["request_page"] = "long_press"
            // Unlike the show event, which uses the owner's secUid, this log identifies the owner
            // by ownerUserId.
            params["to_user_id"] = room?.ownerUserId.toString()
            params["layer_show_page"] = "live_detail"
            if (reportBuilder.properties.containsKey("video_id")) {
                params["video_id"] = reportBuilder.properties["video_id"] ?: ""
            }
            EventTracker.getInstance().sendLog("livesdk_live_user_report",
                    params, ReportBuilder::class.java, Room::class.java)
        }

    }
}
