package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.dislike.DislikeOptionManager
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent

/**
 * The long-press option that asks the room screen to record it: a menu event of type 4 (0 follow,
 * 1 unfollow, 3 share) for the room.
 */
class ScreenRecordAction(actionsManager: DislikeOptionManager) : BaseAction(actionsManager) {
    override fun onClick(v: View) {
        EventBus.getInstance().post(DislikeMenuEvent(4, room, enterFrom))
    }
}
