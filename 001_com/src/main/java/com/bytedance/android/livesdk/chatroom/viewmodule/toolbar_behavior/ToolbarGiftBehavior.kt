package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The viewer's gift button (FAST_GIFT): a click asks the room for its gift panel ("cmd_send_gift" with no
 * user, so the anchor receives), which the room's SendGiftPanelObserver opens.
 */
class ToolbarGiftBehavior : ToolbarListener.ToolbarViewListener {
    private var dataCenter: DataCenter? = null

    override fun bindView(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {
        this.dataCenter = null
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {
    }

    override fun onClick(view: View?) {
        dataCenter?.put("cmd_send_gift", null)
    }
}
