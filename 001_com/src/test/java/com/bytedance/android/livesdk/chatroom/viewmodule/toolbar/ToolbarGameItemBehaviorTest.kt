/*
 * Checks that ToolbarGameItemBehavior shows its view only while the anchor's game invite is open,
 * and that a click asks for the invite dialog. A RoomContext has its invite manager initialised
 * with an AnchorInviteDataSource over an AnchorInviteViewModel and is then bound to the
 * DataCenter. State pushed into the view model therefore reaches the bound view, and each change
 * is followed by a main-looper idle before the visibility is read. IBroadcastService is replaced
 * by a dynamic proxy that returns false from every call. tearDown clears the room context and
 * unregisters that service.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.os.Looper
import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.bytedance.android.livesdk.wgamex.gameinvite.AnchorInviteDataSource
import com.bytedance.android.livesdk.wgamex.gameinvite.AnchorInviteViewModel
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The toolbar's invite-game entry: shown while the anchor's invite is open, and a click asks for the invite dialog. */
@RunWith(RobolectricTestRunner::class)
class ToolbarGameItemBehaviorTest {
    private val dataCenter = DataCenter()
    private val roomContext = RoomContext()

    @After
    fun tearDown() {
        roomContext.onCleared()
        ServiceManager.registerService(IBroadcastService::class.java, null)
    }

    @Test
    fun theInviteGameButtonFollowsTheInviteAndAsksForTheInviteDialogOnAClick() {
        // Every call on this proxy returns false, whatever the method.
        ServiceManager.registerService(IBroadcastService::class.java, Proxy.newProxyInstance(IBroadcastService::class.java.classLoader,
                arrayOf(IBroadcastService::class.java)) { _, _, _ -> false })
        val viewModel = AnchorInviteViewModel()
        roomContext.wgameXInviteManager.tryInitialize(AnchorInviteDataSource(viewModel))
        roomContext.bindCenter(dataCenter, 0L)
        // The item is parsed from JSON; its game_extra game_id of 7 is the key expected later in
        // the click-time map.
        val item = Gson().fromJson("{\"interact_id\":10,\"name\":\"Game\",\"game_extra\":{\"game_id\":7}}", InteractItem::class.java)
        val behavior = ToolbarGameItemBehavior(RuntimeEnvironment.getApplication(), item)
        val view = View(RuntimeEnvironment.getApplication())

        behavior.bindView(view, dataCenter)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view.visibility)

        val switchConfig = GameInviteMessage.DetailInfo().apply { id = 3; status = 1 }
        val invite = GameInviteMessage.InviteInfo().apply { inviteId = 5; inviteType = 2; status = 2 }
        // An invite with status 2 together with a switch config with status 1 makes the entry
        // visible; reset() at the end turns it GONE again.
        viewModel.updateState(invite, switchConfig)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.visibility)

        behavior.onClick(view)
        assertEquals(true, dataCenter.get<Boolean>("cmd_wgame_anchor_show_invite_dialog"))
        // The click also counts into data_game_icon_click_time, a map keyed by game id, so game 7
        // reads 1 after this one click.
        assertEquals(1, (dataCenter.get<Map<Long, Any?>>("data_game_icon_click_time"))[7L])

        viewModel.reset()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view.visibility)
    }
}
