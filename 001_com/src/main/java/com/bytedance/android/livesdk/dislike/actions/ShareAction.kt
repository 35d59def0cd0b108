/*
 * Handles sharing to a given contact. It posts a DislikeMenuEvent with code 3, attaches the
 * contact, then logs a livesdk_share event. Unlike the follow and dislike logs, this one has no
 * video_id, and its to_user_id is the contact's id from the host user service rather than the room
 * owner's.
 */
package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.live.base.model.user.UserModel
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.dislike.DislikeOptionManager
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room

class ShareAction(private val actionsManager: DislikeOptionManager, private val contact: UserModel) : BaseAction(actionsManager) {
    override fun onClick(v: View) {
        val share = DislikeMenuEvent(3, room, actionsManager.enterFrom)
        // The contact is set after construction and before posting, so subscribers receive it with
        // the event.
        share.contact = contact
        EventBus.getInstance().post(share)
        recordEvent()
    }

    private fun recordEvent() {
        val params = EventTracker.getInstance().getFilter(ReportBuilder::class.java)

        // An absent key becomes an empty string. A present key keeps its value, null included.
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


        val shareParams = HashMap<String, String?>()
        shareParams["enter_from_merge"] = enterFrom
        shareParams["enter_method"] = enterMethod
        shareParams["action_type"] = actionType
        // Here share_platform, not request_page, carries the long_press label.
        shareParams["share_platform"] = "long_press"
        shareParams["to_user_id"] = TTLiveSDKContext.getHostService().hostUser().getUserId(contact)
        shareParams["event_page"] = "live_detail"
        EventTracker.getInstance()
                .sendLog("livesdk_share",
                        shareParams, Room::class.java)
    }
}
