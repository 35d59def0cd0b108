/*
 * Robolectric tests that drive an audio room's voice link end to end, against a local server that
 * all tests share. openAudioRoom has to run first. It signs the device user in, grants the
 * microphone, registers the services, puts the room, the anchor flag and the message queue into
 * the shared DataCenter, and loads the link control. A test then sets data_link_state so the
 * control creates the audio panel, pushes LinkMessage2 messages, and polls the panel's guestState
 * until the step lands. tearDown undoes the registrations, the sign-in, the session counter and
 * the singletons' state, so each test starts from none of them.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomAudioWaitingDialogV2;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomInteractConfirmDialog;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.module.UserService;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.WalletService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdk.chatroom.ui.ConfirmDialog;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

/**
 * An audio room's voice link, as the room's link control loads it once the audience link is on: a
 * viewer applies (the microphone, the server's check, the apply) and waits; let in by the anchor
 * (a link message of kind 2) the viewer joins the channel and is on the mic; the viewer leaves the
 * mic after a confirm, and the server lets the viewer go.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkInRoomAudioWidgetTest {
    /**
     * Room id used both for the Room object and for every server call; when the device user is not
     * the anchor, the owner becomes ROOM + 1, that is 9801.
     */
    private static final long ROOM = 9800;

    /**
     * Stored in the DataCenter as the message manager, so each push reaches the widgets that
     * listen for room messages.
     */
    private final LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
    /**
     * Shared by the test and the loaded widgets: the test writes keys such as data_link_state and
     * reads back what the widgets write.
     */
    private final DataCenter dataCenter = new DataCenter();
    /**
     * Null until openAudioRoom runs, which is why tearDown checks it.
     */
    private OpenPlatformServer server;
    /**
     * Carries the link_video_frame id; the audio panel's content view is added here as its first
     * child and removed again when the link goes off.
     */
    private FrameLayout linkFrame;
    /**
     * Set in openAudioRoom from the interact service; tearDown destroys it so its listeners end
     * with the test.
     */
    private LinkControlWidget control;

    @After
    public void tearDown() {
        // Skipped when the test failed before the control was loaded.
        if (control != null) {
            control.onDestroy();
        }
        // Tests assert the session value as 1 while applied, 2 on the mic and 0 after leaving, so
        // a value left by a previous test would break those checks.
        SessionStats.getInstance().onValue(0);
        // the local server is one for all tests: the ban goes with this test
        if (server != null) {
            server.linkMic.banSelf(0, 0);
        }
        // Resets the PK data singleton and signs out the user that openAudioRoom signed in.
        LinkPkDataManager.getInstance().reset();
        LinkTestRoom.signOut();
        // Clears the broadcast services that the broadcast module's registration put into the
        // ServiceManager.
        ServiceManager.registerService(IBroadcastService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.IBroadcastDialogManager.class, null);
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi.class, null);
        // the broadcast module's start (set up by the link) resolves the streams' hosts ahead: stopped for the next start
        com.bytedance.android.live.broadcast.LiveService broadcast = com.bytedance.android.live.broadcast.LiveService.getInstance();
        // The optimizer exists only if the broadcast module was started during the test.
        if (broadcast.dnsOptimizer != null) {
            broadcast.dnsOptimizer.stop();
            // Nulled so the next start builds a fresh one rather than reusing a stopped instance.
            broadcast.dnsOptimizer = null;
        }
        // Undoes the wallet, user and host-context registrations made in openAudioRoom.
        ServiceManager.registerService(IWalletService.class, null);
        ServiceManager.registerService(IUserService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    /** Opens the audio room (this device's user {@code userId}, its anchor when {@code anchor}) with its link control loaded. */
    /** Opens the radio room as viewer 7801, whom the anchor has invited (kind 12): the invite sheet is up. */
    private LinkInRoomAudioWidget invitedByTheAnchor() throws Exception {
        // The viewer joins the server's room as sec-me before the anchor invites that id.
        openAudioRoom(7801, false);
        server.linkMic.addViewer(ROOM, 7801, "sec-me", "Me");
        // blockingFirst waits for the server's answer, so the invite is on record before the panel
        // loads.
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class).invite(ROOM, "sec-me", 2).blockingFirst();
        dataCenter.put("data_link_state", 2);
        // Idling lets the control build the audio panel before the cast that follows.
        ShadowLooper.idleMainLooper();
        LinkInRoomAudioWidget audio = (LinkInRoomAudioWidget) control.audioLinkWidget;
        LinkMessage2 invite = new LinkMessage2();
        invite.messageType = 12;
        // Same sender id that openAudioRoom gives the room owner when the device user is not the
        // anchor.
        invite.mFromUserId = ROOM + 1;
        invite.secFromUserId = "sec-anchor";
        messages.push(invite);
        // Runs the message handling so the invite sheet is showing when the panel is returned.
        ShadowLooper.idleMainLooper();
        return audio;
    }

    private void openAudioRoom(long userId, boolean anchor) throws Exception {
        // Local server that the link's network calls reach for the rest of the test.
        server = LinkTestRoom.startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With the microphone already allowed, the apply's permission step passes without a
        // prompt.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Host context built on this activity's application, which the services below resolve
        // their context from.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        LinkTestRoom.signIn(userId, false);
        ServiceManager.registerService(IUserService.class, new UserService());
        ServiceManager.registerService(IWalletService.class, new WalletService());
        // the SDK's start registers the broadcast service, which a viewer's link sets up
        com.bytedance.android.live.misc.LiveService$$livebroadcastimpl.registerService();
        // This service instance is kept so the control comes from the same one registered for
        // IInteractService.
        InteractService service = new InteractService();
        ServiceManager.registerService(IInteractService.class, service);
        Room room = new Room();
        room.setId(ROOM);
        room.setOwner(new User());
        // For the anchor the device user owns the room; otherwise the owner is 9801, the sender of
        // the anchor's invite.
        room.owner.setId(anchor ? userId : ROOM + 1);
        room.init();
        // Audio stream type: the control creates the audio voice-link panel for this room.
        room.setStreamType(LiveMode.AUDIO);
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_anchor", anchor);
        dataCenter.put("data_message_manager", messages);
        // Committed with commitNow so the fragment is attached before WidgetManager.of uses it.
        Fragment roomFragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(roomFragment, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        linkFrame = new FrameLayout(activity);
        // The control looks up its frame by this id; without it the panel would have nowhere to
        // attach.
        linkFrame.setId(R.id.link_video_frame);
        root.addView(linkFrame);
        activity.setContentView(root);
        control = (LinkControlWidget) service.createLinkControlWidget(null);
        WidgetManager.of(roomFragment, root).setDataCenter(dataCenter).load(control);
        // Runs work that loading queued on the main looper, so the control is ready before the
        // test acts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aViewerAppliesIsLetOntoTheMicAndLeavesIt() throws Exception {
        openAudioRoom(7801, false);

        // the audience link turns on: the voice link panel shows in the room's link frame
        assertNull(control.audioLinkWidget);
        dataCenter.put("data_link_state", 2);
        ShadowLooper.idleMainLooper();
        LinkInRoomAudioWidget audio = (LinkInRoomAudioWidget) control.audioLinkWidget;
        // The panel's view is the first child of the room's link frame.
        assertEquals(audio.contentView, linkFrame.getChildAt(0));
        assertEquals("Apply to talk", audio.actionView.getText().toString());

        // the viewer applies and waits for the anchor
        audio.actionView.performClick();
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_APPLIED);
        assertEquals("Waiting for the anchor", audio.stateView.getText().toString());
        assertEquals(Integer.valueOf(1), SessionStats.getInstance().value);

        // the anchor lets the viewer in: the channel is joined, the viewer is on the mic
        LinkMessage2 letIn = new LinkMessage2();
        // A let-in message needs only its kind; no sender is set.
        letIn.messageType = 2;
        messages.push(letIn);
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_LINKED);
        assertTrue(server.linkMic.guestLinked(ROOM));
        assertEquals("On the mic", audio.stateView.getText().toString());
        assertEquals(Integer.valueOf(2), SessionStats.getInstance().value);
        // The presenter reports online once the channel is joined.
        assertTrue(audio.presenter.online);

        // leaving asks first; confirmed, the viewer leaves the channel
        audio.actionView.performClick();
        // The click only opens the confirm dialog, so the server still shows the viewer linked
        // until the positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(server.linkMic.guestLinked(ROOM));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_IDLE);
        assertFalse(server.linkMic.guestLinked(ROOM));
        assertEquals("Apply to talk", audio.actionView.getText().toString());
        assertEquals(Integer.valueOf(0), SessionStats.getInstance().value);
        // Once the viewer has left, the panel holds no dialog.
        assertNull(audio.currentDialog);

        // the audience link goes off: so does the panel
        dataCenter.put("data_link_state", 0);
        ShadowLooper.idleMainLooper();
        assertNull(control.audioLinkWidget);
        assertEquals(0, linkFrame.getChildCount());
    }

    @Test
    public void theAnchorOpensTheVoiceLinkLetsAnApplicantInAndEndsItForAllWhichTurnsTheLinkOff() throws Exception {
        // The device user 7901 owns the room. Ann (402) is in the room and has already applied on
        // the server before the panel loads.
        openAudioRoom(7901, true);
        server.linkMic.addViewer(ROOM, 402, "sec-ann", "Ann");
        server.linkMic.apply(ROOM, "sec-ann");
        dataCenter.put("data_link_state", 2);
        ShadowLooper.idleMainLooper();
        LinkInRoomAudioWidget audio = (LinkInRoomAudioWidget) control.audioLinkWidget;
        // The anchor's action button stays hidden until the voice link is opened.
        assertEquals(android.view.View.GONE, audio.actionView.getVisibility());

        // a viewer's apply (kind 15) opens the anchor's side of the link
        LinkMessage2 applied = new LinkMessage2();
        applied.messageType = 15;
        messages.push(applied);
        LinkTestRoom.await(() -> audio.presenter.online);
        assertEquals("Voice link open", audio.stateView.getText().toString());
        assertEquals(android.view.View.VISIBLE, audio.actionView.getVisibility());

        // the applicant asks for a seat (kind 14): the open link lets Ann in
        LinkMessage2 askSeat = new LinkMessage2();
        askSeat.messageType = 14;
        // The seat request names Ann by id and sec id; the open link answers it by linking her on
        // the server.
        askSeat.mFromUserId = 402;
        askSeat.secFromUserId = "sec-ann";
        messages.push(askSeat);
        LinkTestRoom.await(() -> !audio.waitingUsers.isEmpty());
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-ann"));
        // waitingUsers holds user ids, so Ann shows as 402.
        assertEquals("[402]", audio.waitingUsers.toString());

        // ending asks first; confirmed, the link ends for everyone
        audio.actionView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LinkTestRoom.await(() -> audio.waitingUsers.isEmpty());
        // Ending the link for everyone returns Ann to watching on the server.
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.linkStatus(ROOM, "sec-ann"));
        assertFalse(audio.presenter.online);
        assertEquals(8, ((com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent)
                dataCenter.get("cmd_interact_state_change")).type);
        // the room's link control hears the end: the link is off and the voice panel goes
        assertEquals(Integer.valueOf(0), dataCenter.get("data_link_state"));
        assertNull(control.audioLinkWidget);
    }

    @Test
    public void anInvitedViewerAgreesAndIsOnTheMic() throws Exception {
        // the anchor's invite (kind 12) is asked on the invite sheet; agreed, the link plugin loads, then the answer goes
        LinkInRoomAudioWidget audio = invitedByTheAnchor();
        // The flag is true while the invite sheet is up.
        assertTrue(audio.isDialogShowing);
        android.view.View sheet = audio.invitedDialog.getView();
        assertEquals("The host invites you to talk", ((android.widget.TextView) sheet.findViewById(R.id.titleTxt)).getText().toString());
        assertEquals("Not now (9s)", ((android.widget.TextView) sheet.findViewById(R.id.refuse)).getText().toString());
        // Agreeing loads the link plugin first and then sends the answer, which links sec-me on
        // the server.
        sheet.findViewById(R.id.agreeBtn).performClick();
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_LINKED);
        // The sheet is a fragment; once it is dismissed it is no longer added.
        assertFalse(audio.invitedDialog.isAdded());
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-me"));
        assertTrue(server.linkMic.guestLinked(ROOM));
        assertEquals("On the mic", audio.stateView.getText().toString());
        assertFalse(audio.isDialogShowing);
    }

    @Test
    public void anInvitedViewerWhoRefusesHasTheInviteSheetClosed() throws Exception {
        LinkInRoomAudioWidget audio = invitedByTheAnchor();

        // Refusing needs a looper idle for the dismissal to run.
        audio.invitedDialog.getView().findViewById(R.id.refuse).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(audio.invitedDialog.isAdded());
    }

    @Test
    public void aWaitingViewerTakesTheApplyBackFromTheWaitingSheet() throws Exception {
        openAudioRoom(7801, false);
        dataCenter.put("data_link_state", 2);
        ShadowLooper.idleMainLooper();
        LinkInRoomAudioWidget audio = (LinkInRoomAudioWidget) control.audioLinkWidget;
        audio.actionView.performClick();
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_APPLIED);
        // The server records the apply before the waiting sheet is tested.
        assertTrue(server.linkMic.applied(ROOM));

        // the apply waits on its sheet; taking it back asks first, then the viewer leaves the line
        LinkInRoomAudioWaitingDialogV2 waiting = audio.waitingDialog;
        assertTrue(waiting.isShowing());
        // The leave button opens a confirm dialog; only its positive button withdraws the apply.
        waiting.findViewById(R.id.audio_waiting_leave).performClick();
        waiting.leaveConfirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_IDLE);
        // The apply is withdrawn on the server, and both dialogs close.
        assertFalse(server.linkMic.applied(ROOM));
        assertFalse(waiting.isShowing());
        assertFalse(waiting.leaveConfirm.isShowing());
        assertEquals("Apply to talk", audio.actionView.getText().toString());
    }

    @Test
    public void aBannedViewersApplyIsRefusedWithTheBan() throws Exception {
        openAudioRoom(7801, false);
        // The ban started 30 s ago and lasts 3600 s, so 3570 s remain. That is 59 min 30 s, which
        // the dialog shows as 59 minutes.
        server.linkMic.banSelf(System.currentTimeMillis() / 1000 - 30, 3600);
        dataCenter.put("data_link_state", 2);
        ShadowLooper.idleMainLooper();
        LinkInRoomAudioWidget audio = (LinkInRoomAudioWidget) control.audioLinkWidget;

        audio.actionView.performClick();
        // The ban arrives as a ConfirmDialog after the server check, so the test polls for it.
        LinkTestRoom.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog ban = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("You may link again in 59 minutes", ban.subtitleText.getText().toString());
        // A refused apply leaves the viewer idle, with no apply on the server.
        assertEquals(LinkInRoomAudioWidget.GUEST_IDLE, audio.guestState);
        assertFalse(server.linkMic.applied(ROOM));
        // Dismissed so the dialog does not carry into later tests.
        ban.dismiss();
    }

    @Test
    public void aViewerTapsAnEmptySeatAndAppliesForIt() throws Exception {
        openAudioRoom(7801, false);
        dataCenter.put("data_link_state", 2);
        ShadowLooper.idleMainLooper();
        LinkInRoomAudioWidget audio = (LinkInRoomAudioWidget) control.audioLinkWidget;
        androidx.recyclerview.widget.RecyclerView seats = audio.seatsView;
        // Measuring and laying out the RecyclerView makes it bind its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        seats.measure(0, 0);
        seats.layout(0, 0, 1080, 300);
        // One item per seat, SEAT_COUNT in all.
        assertEquals(LinkInRoomAudioWidget.SEAT_COUNT, seats.getAdapter().getItemCount());
        // Adapter position 2 is labelled Seat 3, and the server records the apply as seat 3, so
        // seats count from one.
        android.view.View third = seats.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Seat 3", ((android.widget.TextView) third.findViewById(R.id.index_text)).getText().toString());
        assertEquals("Tap to talk", ((android.widget.TextView) third.findViewById(R.id.hint)).getText().toString());

        // Tapping an empty seat applies for that seat.
        third.performClick();
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_APPLIED);
        assertEquals(3, server.linkMic.appliedSeat(ROOM));
    }

    @Test
    public void anRtcErrorEndsTheViewersLink() throws Exception {
        openAudioRoom(7801, false);
        dataCenter.put("data_link_state", 2);
        ShadowLooper.idleMainLooper();
        LinkInRoomAudioWidget audio = (LinkInRoomAudioWidget) control.audioLinkWidget;
        audio.actionView.performClick();
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_APPLIED);
        LinkMessage2 letIn = new LinkMessage2();
        letIn.messageType = 2;
        messages.push(letIn);
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_LINKED);

        // the radio's seats shown again while linking bring the panel's state back
        audio.stateView.setText("");
        com.bytedance.android.livesdk.bus.EventBus.getInstance().post(
                new com.bytedance.android.live.liveinteract.api.model.holder.EmptyHolder());
        ShadowLooper.idleMainLooper();
        assertEquals("On the mic", audio.stateView.getText().toString());

        // the engine fails for good (-3): the link stops on the error, and the viewer leaves
        audio.rtcListener.onError(-3, 0, new Exception("engine lost"));
        LinkTestRoom.await(() -> audio.guestState == LinkInRoomAudioWidget.GUEST_IDLE);
        // The presenter records that the error, not the user, stopped the link.
        assertTrue(audio.presenter.stoppedByError);
        // After the error the viewer is no longer linked on the server.
        assertFalse(server.linkMic.guestLinked(ROOM));
    }
}
