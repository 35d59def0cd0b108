/*
 * Checks the anchor-side game invite widget against the local test server. anchorRoom builds a
 * room owned by user 501, marks the data center and room context as the anchor's, binds the room
 * and loads the widget through a WidgetHost. The widget then exposes an invite manager on
 * roomContext.wgameXInviteManager, and the tests drive an AnchorInviteViewModel made by that
 * manager. The dialog command opens the widget's dialog, whose button invites viewers and then
 * withdraws. The profile path fetches a viewer's state and invites them, and a room without the
 * anchor flag gets no manager and no dialog.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost
import com.bytedance.android.livesdk.schema.LocalLiveServer
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import localserver.OpenPlatformServer
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The anchor's room gets its game invite manager; the invite dialog opens the room's invite to viewers and withdraws it. */
@RunWith(RobolectricTestRunner::class)
class WGameInviteControlWidgetTest {
    /**
     * JUnit applies the rule around each test, so each test gets its own local server.
     */
    @get:Rule
    val server = LocalLiveServer()

    /**
     * JUnit creates a new instance for each test, which gives each one a fresh room context and
     * data center.
     */
    private val roomContext = RoomContext()
    private val dataCenter = DataCenter()

    @Before
    fun mainThread() {
        // answers reach the main thread as in the app (the dialog takes the state once its views are there)
        RxAndroidPlugins.reset()
    }

    @After
    fun tearDown() {
        // Clears the room context after every test.
        roomContext.onCleared()
    }

    private fun anchorRoom(roomId: Long): WGameInviteControlWidget {
        // Fresco is set up once per process; the check keeps later tests from initializing it
        // again.
        if (!Fresco.hasBeenInitialized()) {
            // the live SDK's start sets up the image loader that the dialog's pictures use
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        }
        val room = Room()
        room.id = roomId
        // Matches the second argument the tests give to openSwitch.
        room.ownerUserId = 501
        dataCenter.put("data_room", room)
        dataCenter.put("data_is_anchor", true)
        roomContext.isAnchor.tryInitialize(true)
        roomContext.bindRoom(dataCenter, room)
        val widget = WGameInviteControlWidget()
        WidgetHost(dataCenter).widgets.load(widget)
        // Runs the widget's posted setup before the manager is read.
        ShadowLooper.idleMainLooper()
        return widget
    }

    @Test
    fun theInviteDialogOpensTheRoomsInviteAndWithdrawsIt() {
        val invites = OpenPlatformServer.start().wgameXInvites
        val switchId = invites.openSwitch(8101, 501, 1)
        val widget = anchorRoom(8101)

        val viewModel = roomContext.wgameXInviteManager.value!!.createViewModel() as AnchorInviteViewModel
        assertTrue(viewModel.state is InviteState.SwitchState)
        // The view model's config gameId equals the id that openSwitch returned.
        assertEquals(switchId, viewModel.config!!.gameId)

        // Putting this command in the data center is how the widget is told to open its dialog.
        dataCenter.put("cmd_wgame_anchor_show_invite_dialog", true)
        ShadowLooper.idleMainLooper()
        val dialog = widget.anchorDialog!!
        val button = dialog.requireView().findViewById<TextView>(R.id.tv_invite)
        assertEquals("Invite viewers", button.text.toString())

        button.performClick()
        ShadowLooper.idleMainLooper()
        // The first click starts an invite: the state becomes InvitingState with status 1, and the
        // button now offers to cancel.
        val inviting = viewModel.state as InviteState.InvitingState
        assertEquals(1, inviting.inviteItem.status)
        assertEquals("Cancel invite", button.text.toString())
        assertTrue(button.isEnabled)

        // A second click withdraws the invite, returning to SwitchState and the invite label.
        button.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.state is InviteState.SwitchState)
        assertEquals("Invite viewers", button.text.toString())
        invites.closeSwitch(8101)
    }

    @Test
    fun aViewerInvitedFromTheProfileShowsAsInvited() {
        val invites = OpenPlatformServer.start().wgameXInvites
        invites.openSwitch(8102, 501, 1)
        anchorRoom(8102)
        val viewModel = roomContext.wgameXInviteManager.value!!.createViewModel() as AnchorInviteViewModel
        // An invite is already open before the profile path runs, as in the dialog test.
        viewModel.requestInvite()
        ShadowLooper.idleMainLooper()

        // the profile asks for the viewer's state through the room's invite manager, then invites them
        val states = roomContext.wgameXInviteManager.value!!.fetchGameState(77, 8102).test()
        ShadowLooper.idleMainLooper()
        // The last value pairs viewer 77 with state 3.
        assertEquals(kotlin.Pair(77L, 3), states.values().last())
        val invited = viewModel.invite(77).test()
        ShadowLooper.idleMainLooper()
        // single() also requires exactly one answer; its status is 2, while the server keeps 1 for
        // the viewer.
        assertEquals(2, invited.values().single().status)
        assertEquals(1, invites.viewerStatus(8102, 77))
        invites.closeSwitch(8102)
    }

    @Test
    fun aViewersRoomGetsNoInviteManager() {
        val room = Room()
        room.id = 8103
        dataCenter.put("data_room", room)
        // Neither data_is_anchor nor isAnchor is set here.
        roomContext.bindRoom(dataCenter, room)
        val widget = WGameInviteControlWidget()
        WidgetHost(dataCenter).widgets.load(widget)

        assertNull(roomContext.wgameXInviteManager.value)
        // The command still arrives, but with no manager the widget opens no dialog.
        dataCenter.put("cmd_wgame_anchor_show_invite_dialog", true)
        assertNull(widget.anchorDialog)
    }
}
