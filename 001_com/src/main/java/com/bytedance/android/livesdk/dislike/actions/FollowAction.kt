/*
 * Handles the follow option. It posts a DislikeMenuEvent with code 0, the room and the manager's
 * entry source, then logs a livesdk_follow event. The log combines values from the shared
 * ReportBuilder filter, fixed page labels, the broadcast service's game state, the room's stream
 * type and the room's interaction parameters.
 */
package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.dislike.DislikeOptionManager
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room

class FollowAction(private val actionsManager: DislikeOptionManager) : BaseAction(actionsManager) {
    override fun onClick(v: View) {
        // Reads enterFrom from the manager at click time, not from the copy BaseAction made at
        // construction.
        EventBus.getInstance().post(DislikeMenuEvent(0,
                room, actionsManager.enterFrom))
        recordEvent()
    }

    private fun recordEvent() {
        // A missing key falls back to an empty string. A present key keeps its stored value, even
        // null.
        val params = EventTracker.getInstance().getFilter(ReportBuilder::class.java)

        val videoId = if (params.properties.containsKey("video_id")) {
            params.properties["video_id"]
        } else {
            ""
        }
        val enterFrom = if (params.properties.containsKey("enter_from_merge")) {
            params.properties["enter_from_merge"]
        } else {
            ""
        }
        val enterMethod = if (params.properties.containsKey("enter_method")) {
            params.properties["enter_method"]
        } else {
            ""
        }
        val actionType = if (params.properties.containsKey("action_type")) {
            params.properties["action_type"]
        } else {
            ""
        }


        val followParams = HashMap<String, String?>()
        val iBroadcastService = ServiceManager.getService(IBroadcastService::class.java)
        followParams["enter_from_merge"] = enterFrom
        followParams["enter_method"] = enterMethod
        followParams["action_type"] = actionType
        followParams["request_page"] = "long_press"
        followParams["to_user_id"] = room?.ownerUserId.toString()
        followParams["event_page"] = "live_detail"
        followParams["video_id"] = videoId
        // A when over a Boolean is exhaustive, so the flag is always "1" or "0".
        followParams["is_gaming"] = when (iBroadcastService.isPlayingGame) {
            true -> "1"
            false -> "0"
        }
        followParams["live_type"] = LiveRoomUtils.getRoomTypeName(room?.getStreamType())

        // Added last, so any key returned here replaces the same key set above.
        followParams.putAll(LiveRoomUtils.getInteractParams(room))

        EventTracker.getInstance()
                .sendLog("livesdk_follow",
                        followParams, Room::class.java)
    }
}
