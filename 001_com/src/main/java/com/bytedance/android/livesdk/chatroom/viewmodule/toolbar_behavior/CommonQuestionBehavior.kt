/*
 * Opens the common-question help page in a full-screen web view with a title. Before opening it,
 * it logs a click event carrying the room id, the current user's id and the tool_panel entrance
 * type. The room id is read once in bindView and reused on every click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.view.View
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.HashMap

class CommonQuestionBehavior(private val mContext: Context) : ToolbarListener.ToolbarViewListener {

    /**
     * Public and mutable, so callers can point the button at another page before it is clicked.
     */
    var url = "https://help.example/page/live_help/common_qa/index.html"
    private var roomId: Long? = 0
    /**
     * Reused across clicks; each click overwrites the same three keys.
     */
    private val params: MutableMap<String, String> = HashMap()

    override fun onToolbarEvent(command: ToolbarCommand?) {}

    override fun bindView(view: View, dataCenter: DataCenter) {
        roomId = dataCenter.get<Long>("data_room_id")
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {
    }

    override fun onClick(view: View?) {
        // The view's context is needed to open the page, so a null view does nothing, not even
        // logging.
        if (view == null) return
        params["room_id"] = roomId.toString()
        params["anchor_id"] = ServiceManager.getService(UserHostService::class.java).user().id.toString()
        params["entrance_type"] = "tool_panel"
        EventTracker.getInstance().event("livesdk_anchor_common_question_click", params)
        ServiceManager.getService(BrowserService::class.java)
            .buildFullScreenWebPage(view.context, url)
            .setShowTitle(true)
            .open()
    }
}
