/*
 * Serves as the toolbar behavior for the draw-and-guess item. Binding puts the item into the
 * shared DataCenter. A click hides a view inside the button and then posts a click command to the
 * DataCenter, unless the broadcast service reports KTV. bindView must run before onClick, because
 * onClick writes to the lateinit DataCenter.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter

class DrawGuessGameBehavior(var drawGuessItem: InteractItem? = null) : ToolbarListener.ToolbarViewListener {

    private lateinit var mDataCenter: DataCenter

    override fun bindView(view: View, dataCenter: DataCenter) {
        this.mDataCenter = dataCenter
        this.mDataCenter.put("data_draw_guess_game_item", drawGuessItem)
    }

    override fun onToolbarEvent(event: ToolbarCommand?) {
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {
    }

    override fun onClick(view: View?) {
        val dotView = view?.findViewById<View>(2131177514)
        UIUtils.setViewVisibility(dotView, View.GONE)
        // During KTV the click stops after the toast, so no command is posted, though the dot has
        // already been hidden.
        if (ServiceManager.getService(IBroadcastService::class.java).isInKtv) {
            ToastUtils.showToast(2131572375)
            return
        }
        mDataCenter.put("cmd_broadcast_draw_and_guess_click", 0)
    }
}
