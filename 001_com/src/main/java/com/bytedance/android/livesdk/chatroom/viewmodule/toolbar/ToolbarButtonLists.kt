package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import com.bytedance.ies.sdk.widgets.DataCenter

/** The toolbar buttons of each area of the anchor's room, for the room's type (ServiceRegistry binds it). */
interface ToolbarButtonLists {
    fun getPkToolbarButtons(dataCenter: DataCenter): List<ToolbarButton>

    fun getAnchorToolbarButtons(dataCenter: DataCenter): List<ToolbarButton>

    fun getBeautyToolbarButtons(dataCenter: DataCenter): List<ToolbarButton>

    fun getLiveRoomToolbarButtons(dataCenter: DataCenter): List<ToolbarButton>
}
