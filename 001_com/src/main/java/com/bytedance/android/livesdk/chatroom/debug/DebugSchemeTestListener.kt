/*
 * Save listener that passes the entered text as a scheme to the room service's action handler,
 * together with the dialog's activity.
 */
package com.bytedance.android.livesdk.chatroom.debug

import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.debug.item.DebugItem

class DebugSchemeTestListener(val dialog: DebugDialog) : DebugItem.SaveListener {
    override fun onSave(text: String) {
        ServiceManager.getService(RoomService2::class.java).actionHandler()
            .handle(dialog.activity, text)
    }
}
