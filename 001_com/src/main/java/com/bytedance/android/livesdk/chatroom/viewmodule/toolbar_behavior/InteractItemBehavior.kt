/*
 * Drives a toolbar button for one InteractItem. bindView shows or hides its red dot from a map
 * keyed by item name in LivePluginProperties. A click sets that entry to false and hands the
 * item's schema to SchemaService. The context passed in is the one used to open the schema.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.view.View
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.schema.interfaces.SchemaService
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter

class InteractItemBehavior(
    private val context: Context,
    private val item: InteractItem
) : ToolbarListener.ToolbarViewListener {

    override fun bindView(view: View, dataCenter: DataCenter) {
        val itemMap = LivePluginProperties.INTERACT_DYNAMIC_ITEM_RED_DOT_SHOW.raw
        val redView = view.findViewById<View>(R.id.red_view)
        // Only an explicit true shows the dot; a missing name or a false value hides it.
        if (itemMap[item.name] == true) {
            UIUtils.setViewVisibility(redView, View.VISIBLE)
        } else {
            UIUtils.setViewVisibility(redView, View.GONE)
        }
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {

    }

    override fun onClick(view: View?) {
        val itemMap = LivePluginProperties.INTERACT_DYNAMIC_ITEM_RED_DOT_SHOW.raw
        // The view is not changed here, so the cleared dot only takes effect on the next bindView.
        itemMap[item.name] = false
        // With no gameExtra or no schema, the click only clears the red dot entry.
        item.gameExtra?.schema?.let {
            ServiceManager.getService(SchemaService::class.java).handle(context, it)
        }
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {

    }
}
