/*
 * Clears the live-room screen from a toolbar button. Each click reports a screen-clear event with
 * clear_type set to click_button. It then posts ScreenClearEvent(true) on the default EventBus for
 * subscribers to act on. It keeps no state, so bind and unbind do nothing and accept null
 * arguments.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.event.ScreenClearEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class ScreenClearBehavior : ToolbarListener.ToolbarViewListener {
    override fun bindView(view: View?, dataCenter: DataCenter?) {
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {
    }

    override fun onClick(view: View?) {
        val params = hashMapOf<String, String>("clear_type" to "click_button")
        // The event is logged before the post, so it is recorded before any subscriber reacts to
        // the clear.
        EventTracker.getInstance().event("livesdk_screen_clear", params, ReportBuilder(), Room::class.java)
        EventBus.getDefault().post(ScreenClearEvent(true))
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {

    }
}
