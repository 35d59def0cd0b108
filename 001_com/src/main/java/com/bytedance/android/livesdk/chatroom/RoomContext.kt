/*
 * Holds the shared state of one live room as data-context members: mutable ones that start with
 * defaults, and constant ones that start empty and are filled in later. bindCenter registers the
 * same instance under up to three keys: its class, a nonzero room id and the data center's hash.
 * getOrCreate then finds it by any of those keys, trying the most specific first. It only looks
 * up, so it returns null until some context has been bound. A few functions expose members under
 * other names.
 */
package com.bytedance.android.livesdk.chatroom

import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.WidgetRegistry
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarComponent
import com.bytedance.android.livesdk.chatroom.widget.VideoViewSizeGetter
import com.bytedance.android.livesdk.chatroom.wgamex.GameStateRepository
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.live.datacontext.ConstantMember
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.DataContextRegistry
import com.bytedance.live.datacontext.DataContexts
import com.bytedance.live.datacontext.MutableMember
import com.bytedance.live.datacontext.constant
import com.bytedance.live.datacontext.emptyConstant
import com.bytedance.live.datacontext.emptyMutable
import com.bytedance.live.datacontext.mutable
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager

class RoomContext: DataContext() {
    /**
     * Starts as a fresh Room so readers get a non-null room before one is bound.
     */
    val room:MutableMember<Room> by mutable(Room())
    val isPortraitInteraction:MutableMember<Boolean> by mutable(true)
    val isKeyboardOpen:MutableMember<Boolean> by mutable(false)
    val hasCommerceEntrance:MutableMember<Boolean> by mutable(false)
    val lotteryViewModel:MutableMember<ViewModel?> by emptyMutable()
    val animationLayer:MutableMember<FrameLayout?> by emptyMutable()
    /**
     * Defaults to the viewer side until a value is supplied.
     */
    val isAnchor:ConstantMember<Boolean, Boolean> by constant(false)
    val messageManager:ConstantMember<IMessageManager?, IMessageManager?> by emptyConstant()
    val shortTermIndicatorManager:ConstantMember<IndicatorController?, IndicatorController?> by emptyConstant()
    val shortTermIconFramework:ConstantMember<WidgetRegistry?, WidgetRegistry?> by emptyConstant()
    val portalViewModel:ConstantMember<Any?, Any?> by emptyConstant()
    val videoViewSizeGetter:ConstantMember<VideoViewSizeGetter?, VideoViewSizeGetter?> by emptyConstant()
    val wgameXInviteManager:ConstantMember<GameStateRepository?, GameStateRepository?> by emptyConstant()
    // Each toolbar animation controller is disposed together with its member
    val toolbarGiftAnimController:ConstantMember<ToolbarComponent?, ToolbarComponent?> by emptyConstant {
        onValue { it.value?.dispose() }
    }
    private val toolbarCommerceAnimController:ConstantMember<ToolbarComponent?, ToolbarComponent?> by emptyConstant {
        onValue { it.value?.dispose() }
    }
    private val toolbarFirstChargeAnimController:ConstantMember<ToolbarComponent?, ToolbarComponent?> by emptyConstant {
        onValue { it.value?.dispose() }
    }

    // Registers this context under its class, the room id (if any) and the data center's hash (if any)
    /** [isAnchor] and [wgameXInviteManager] under the names the game invite presenter uses. */
    fun getAnchor() = isAnchor
    /** [lotteryViewModel] under the name the lottery indicator reads. */
    fun lotteryHolder() = lotteryViewModel
    /**
     * Another accessor for the same member as wgameXInviteManager.
     */
    fun getWgameXInviteManager2() = wgameXInviteManager

    fun bindCenter(center:DataCenter?, roomId:Long) {
        DataContextRegistry.share(this, RoomContext::class.java)
        // Zero means no room id, for example bindRoom(center, null) calls bindCenter(center, 0),
        // so the context is shared only under its class and the center's hash.
        if(roomId != 0L) {
            DataContextRegistry.share(this, roomId)
        }
        if(center != null) {
            // The key is the center's hashCode, so a later lookup finds this context only with a
            // center giving the same hash.
            DataContextRegistry.share(this, center.hashCode())
        }
    }

    fun bindRoom(center:DataCenter?,room:Room?) {
        bindCenter(center, room?.id ?: 0L)
    }

    companion object {
        // Looks the context up by data center first, then by room id, then by class
        fun getOrCreate(center:DataCenter?, roomId:Long):RoomContext? {
            // The as? cast turns a non-RoomContext result into null, so the search falls through
            // to the next key.
            var context:RoomContext? = DataContexts.findContext(center?.hashCode()) as? RoomContext
            if(context == null) {
                context = DataContexts.findContext(roomId) as? RoomContext
            }
            if(context == null) {
                // This key carries no room or center, so it is the least specific match and is not
                // tied to the room asked for.
                context = DataContexts.findContext(RoomContext::class.java) as? RoomContext
            }
            return context
        }
    }
}
