/*
 * Handles the dislike option. It posts a ChatroomActionEvent with code 37 for the current room,
 * then logs a livesdk_dislike event. The log's parameters come partly from the shared
 * ReportBuilder filter properties and partly from fixed page labels and the room owner's id.
 */
package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent
import com.bytedance.android.livesdk.dislike.DislikeOptionManager
import com.bytedance.android.livesdkapi.depend.model.live.Room

class DislikeAction(actionsManager: DislikeOptionManager) : BaseAction(actionsManager) {
    override fun onClick(v: View) {
        EventBus.getInstance().post(ChatroomActionEvent(37, room))
        recordEvent()
    }

    private fun recordEvent() {
        // Reads the shared tracking filter. Each of the four values below is copied from it when
        // its key exists and is otherwise an empty string, so a key present with a null value
        // yields null.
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


        val dislikeParams = HashMap<String, String?>()
        dislikeParams["enter_from_merge"] = enterFrom
        dislikeParams["enter_method"] = enterMethod
        dislikeParams["action_type"] = actionType
        dislikeParams["request_page"] = "long_press"
        // With a null room the safe call gives null, and toString turns that into the text "null".
        dislikeParams["to_user_id"] = room?.ownerUserId.toString()
        dislikeParams["event_page"] = "live_detail"
        dislikeParams["video_id"] = videoId
        // Passes both ReportBuilder::class.java and Room::class.java to sendLog, unlike the
        // follow, unfollow and share logs, which pass only Room::class.java.
        EventTracker.getInstance()
                .sendLog("livesdk_dislike",
                        dislikeParams, ReportBuilder::class.java, Room::class.java)
    }
}
