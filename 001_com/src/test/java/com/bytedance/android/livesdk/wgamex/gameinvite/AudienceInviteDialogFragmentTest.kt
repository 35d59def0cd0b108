/*
 * Checks the viewer side of a room game invite against the test server reached through
 * LiveRoomFragmentTest. invitedViewer opens the game switch for a room, signs in viewer 77 and
 * opens the room screen. It then has the server record an invite for 77, feeds the room's message
 * manager an invite message addressed to 77, and waits until the dialog fragment tagged
 * wgame_audience_invite is found. One test accepts and then cancels from the dialog, checking the
 * view model state and the status the server keeps for the viewer after each step. The other
 * pushes a withdrawn message and closes the dialog with its single button; tearDown signs out and
 * calls noServices after each test.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.liveinteract.LinkTestRoom
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.live.user.UserHostServiceImpl
import com.bytedance.android.livesdk.user.CurrentUser
import com.bytedance.android.livesdk.LiveRoomFragment
import com.bytedance.android.livesdk.LiveRoomFragmentTest
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.message.model.GameInviteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The anchor invites a viewer to the room's game: the invite message opens the viewer's dialog, which answers the server. */
@RunWith(RobolectricTestRunner::class)
class AudienceInviteDialogFragmentTest {
    @After
    fun tearDown() {
        LinkTestRoom.signOut()
        LiveRoomFragmentTest().noServices()
    }

    private fun invitedViewer(roomId: Long): LiveRoomFragment {
        val server = LiveRoomFragmentTest.server()
        // 42 is passed again as the last argument of invite below, so the switch and the invite
        // carry the same value.
        server.wgameXInvites.openSwitch(roomId, 42, 1)
        // viewer 77 is signed in
        val me = com.bytedance.android.live.base.model.user.CurrentUser()
        me.setId(77)
        ServiceManager.registerService(CurrentUser::class.java, LiveRoomFragmentTest.user(me))
        ServiceManager.registerService(UserHostService::class.java, UserHostServiceImpl())
        val screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(roomId, "Game", "anchor", 3))
        // the anchor invites viewer 77; the room's messages hand the viewer the invite
        ApiServiceProvider.getInstance().getService(GameInviteRetrofitApi::class.java).invite(roomId, 2, 77, 42).blockingFirst()
        val message = GameInviteMessage()
        message.inviteInfo = GameInviteMessage.InviteInfo()
        // Addressed to the same id as the signed-in user registered above.
        message.inviteInfo.toUserId = 77
        message.inviteInfo.status = 1
        screen.interactionFragment.messageManager.insertMessage(message)
        // The dialog may appear only after the message is handled later, so the test polls for it
        // instead of checking at once.
        LinkTestRoom.await { dialogOf(screen) != null }
        return screen
    }

    /**
     * Gives null while no dialog with that tag is shown, which the closing checks rely on.
     */
    private fun dialogOf(screen: LiveRoomFragment) =
        screen.requireActivity().supportFragmentManager.findFragmentByTag("wgame_audience_invite") as AudienceInviteDialogFragment?

    @Test
    fun anInviteOpensTheDialogAndAcceptingThenCancellingAnswersTheServer() {
        val invites = LiveRoomFragmentTest.server().wgameXInvites
        val screen = invitedViewer(8201)
        val dialog = dialogOf(screen)!!
        val view = dialog.requireView()
        assertEquals("The anchor invites you to a game", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Accept to play with anchor", view.findViewById<TextView>(R.id.tv_bottom_tip).text.toString())
        // The decline button carries a count in brackets, 60 as the dialog opens.
        assertEquals("Decline (60)", view.findViewById<TextView>(R.id.btn_left).text.toString())

        view.findViewById<View>(R.id.btn_right).performClick()
        // Accepting moves the view model to state 2; the server then keeps 2 for viewer 77 in room
        // 8201.
        LinkTestRoom.await { dialog.viewModel.state.value == 2 }
        assertEquals(2, invites.viewerStatus(8201, 77))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_single).visibility)
        // After accepting, the single button takes over and its count starts at 15.
        assertEquals("Cancel (15)", view.findViewById<TextView>(R.id.btn_single).text.toString())

        view.findViewById<View>(R.id.btn_single).performClick()
        LinkTestRoom.await { dialogOf(screen) == null }
        assertNull(dialogOf(screen))
        // Cancelling removes the dialog, and the server's status for the viewer goes back to 0.
        assertEquals(0, invites.viewerStatus(8201, 77))
        // Closes the switch that invitedViewer opened, so the room's entry does not stay on the
        // shared server.
        invites.closeSwitch(8201)
    }

    @Test
    fun aWithdrawnInviteShowsItsTipUntilOk() {
        val screen = invitedViewer(8202)
        val dialog = dialogOf(screen)!!
        val withdrawn = GameInviteMessage()
        withdrawn.inviteInfo = GameInviteMessage.InviteInfo()
        // Same inviteId as the dialog's own invite, so the message matches the invite the dialog
        // is showing.
        withdrawn.inviteInfo.inviteId = dialog.viewModel.inviteInfo!!.inviteId
        withdrawn.inviteInfo.toUserId = 77
        withdrawn.inviteInfo.status = AudienceInviteViewModel.STATUS_WITHDRAWN
        withdrawn.detailInfo = GameInviteMessage.DetailInfo()
        withdrawn.detailInfo.content = "The anchor has withdrawn the invite"
        screen.interactionFragment.messageManager.insertMessage(withdrawn)
        // Withdrawal puts the view model in state 4.
        LinkTestRoom.await { dialog.viewModel.state.value == 4 }

        val view = dialog.requireView()
        // The tip shows the withdrawn message's detail content.
        assertEquals("The anchor has withdrawn the invite", view.findViewById<TextView>(R.id.tv_bottom_tip).text.toString())
        // Here the single button acts as OK and removes the dialog.
        view.findViewById<View>(R.id.btn_single).performClick()
        LinkTestRoom.await { dialogOf(screen) == null }
        assertNull(dialogOf(screen))
        LiveRoomFragmentTest.server().wgameXInvites.closeSwitch(8202)
    }
}
