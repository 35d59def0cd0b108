/*
 * Handles the unfollow option. It posts a DislikeMenuEvent with code 1, the room and the manager's
 * current entry source, then logs livesdk_unfollow with filter values, fixed page labels and the
 * room owner's id.
 */
package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.dislike.DislikeOptionManager
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room

class UnfollowAction(private val actionsManager: DislikeOptionManager) : BaseAction(actionsManager) {
    override fun onClick(v: View) {
        EventBus.getInstance().post(DislikeMenuEvent(1,
                room, actionsManager.enterFrom))
        recordEvent()
    }

    private fun recordEvent() {
        // Each of the three values comes from the shared ReportBuilder filter when its key exists,
        // and is otherwise an empty string.
        val params = EventTracker.getInstance().getFilter(ReportBuilder::class.java)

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


        val unfollowParams = HashMap<String, String?>()
        unfollowParams["enter_from_merge"] = enterFrom
        unfollowParams["enter_method"] = enterMethod
        unfollowParams["action_type"] = actionType
        unfollowParams["request_page"] = "long_press"
        // If room is null, this logs the text "null", because toString is called on the null
        // result.
        unfollowParams["to_user_id"] = room?.ownerUserId.toString()
        unfollowParams["event_page"] = "live_detail"
        EventTracker.getInstance()
                .sendLog("livesdk_unfollow",
                        unfollowParams, Room::class.java)
    }
}
