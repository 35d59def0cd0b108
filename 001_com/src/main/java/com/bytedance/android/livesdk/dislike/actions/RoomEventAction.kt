/*
 * Posts a ShowRoomEvent carrying the room captured at construction. The manager then dismisses the
 * menu through handleClick.
 */
package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.dislike.DislikeOptionManager
import com.bytedance.android.livesdk.event.ShowRoomEvent

class RoomEventAction(actionsManager: DislikeOptionManager) : BaseAction(actionsManager) {
    override fun onClick(v: View) {
        EventBus.getInstance().post(ShowRoomEvent(room))
    }

}
