package com.bytedance.android.livesdk.wgamex.gameinvite

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.LinkTestRoom
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.live.user.UserHostServiceImpl
import com.bytedance.android.livesdk.LiveRoomFragmentTest
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost
import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.bytedance.android.livesdk.schema.LocalLiveServer
import com.bytedance.android.livesdk.user.CurrentUser
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.android.plugins.RxAndroidPlugins
import localserver.OpenPlatformServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A viewer's room hears the anchor's game invite to it: the invite dialog opens, and accepting answers the server. */
@RunWith(RobolectricTestRunner::class)
class AudienceInviteDialogFragmentTest {
    @get:Rule
    val server = LocalLiveServer()

    @Before
    fun mainThread() {
        RxAndroidPlugins.reset()
    }

    @After
    fun signOut() {
        ServiceManager.registerService(UserHostService::class.java, null)
        ServiceManager.registerService(CurrentUser::class.java, null)
    }

    @Test
    fun anInviteToTheViewerOpensItsDialogAndAcceptingAnswersTheServer() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        }
        val invites = OpenPlatformServer.start().wgameXInvites
        invites.openSwitch(8201, 501, 1)
        // the anchor (another device) invites viewer 77 to the game
        ApiServiceProvider.getInstance().getService(GameInviteRetrofitApi::class.java).invite(8201, 2, 77, 501).blockingFirst()
        val outId = invites.inviteId(8201)
        // this device's viewer is 77
        val me = com.bytedance.android.live.base.model.user.CurrentUser()
        me.setId(77)
        ServiceManager.registerService(CurrentUser::class.java, LiveRoomFragmentTest.user(me))
        ServiceManager.registerService(UserHostService::class.java, UserHostServiceImpl())
        val room = Room()
        room.id = 8201
        room.ownerUserId = 501
        val owner = User()
        owner.setNickName("anchor")
        room.setOwner(owner)
        val messages = LinkTestRoom.Messages()
        val dataCenter = DataCenter()
        dataCenter.put("data_room", room)
        dataCenter.put("data_message_manager", messages)
        val widget = WGameInviteControlWidget()
        WidgetHost(dataCenter).widgets.load(widget)
        ShadowLooper.idleMainLooper()
        // the viewer's room listens for the room's game invites
        assertEquals(1, messages.listeners[com.bytedance.android.livesdkapi.depend.message.MessageType.WGAME_INVITE.intType]?.size)

        // an invite to another viewer opens nothing; the one to this viewer opens its dialog
        messages.push(invite(outId, 78))
        ShadowLooper.idleMainLooper()
        assertEquals(null, widget.audienceDialog)
        messages.push(invite(outId, 77))
        ShadowLooper.idleMainLooper()
        val dialog = widget.audienceDialog!!
        assertEquals("The anchor invites you to play", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("anchor is waiting for your answer", dialog.requireView().findViewById<TextView>(R.id.tv_bottom_tip).text.toString())

        dialog.requireView().findViewById<View>(R.id.btn_right).performClick()
        LinkTestRoom.await { widget.viewModel?.state?.value == 2 }
        assertEquals(1, invites.answerOf(8201))
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.btn_single).visibility)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.btn_right).visibility)
        invites.closeSwitch(8201)
    }

    private fun invite(id: Long, viewer: Long): GameInviteMessage {
        val message = GameInviteMessage()
        val info = GameInviteMessage.InviteInfo()
        info.inviteId = id
        info.status = 1
        info.toUserId = viewer
        info.inviteType = 1
        info.createTime = 0
        info.expireTime = 30
        message.inviteInfo = info
        return message
    }
}
