/*
 * Checks the link invite dialog a viewer gets from the anchor, against the local server. setUp
 * grants the link's permissions and registers a broadcast service whose every call returns null,
 * plus a host context. It then builds room 9700 owned by 5500, loads the guest widget through
 * LinkTestRoom, and has the server hold viewer Me (601, sec-me) with a pending anchor invite. show
 * builds the invite message and the dialog with a countdown in seconds. One test agrees and waits
 * for the server to mark sec-me LINKED, the other shows a 0 second countdown and waits for
 * WATCHING.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoGuestWidget;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A viewer the anchor invited to link gets the invite dialog: agreeing links the viewer (the
 * room's guest service answers the server and joins the link); left unanswered, the countdown
 * declines it.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractAudienceInviteDialogTest {
    private static final long ROOM = 9700;

    private OpenPlatformServer server;
    private FragmentActivity activity;
    private LinkInRoomVideoGuestWidget widget;
    private Room room;

    @Before
    public void setUp() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        server = LinkTestRoom.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the viewer lets the link use the microphone and camera; the broadcast module's start is not this job's
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A dynamic proxy implements IBroadcastService with a handler that returns null for every
        // method, so the widget finds a broadcast service without one being started.
        ServiceManager.registerService(IBroadcastService.class, (IBroadcastService) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IBroadcastService.class}, (proxy, method, args) -> null));
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.setId(5500);
        owner.setFollowInfo(new FollowInfo());
        room.setOwner(owner);
        // ownerUserId is set to 5500 as well as the owner's id, the same id the invite's
        // mFromUserId carries.
        room.ownerUserId = 5500;
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_message_manager", new LinkTestRoom.Messages());
        // The guest widget is loaded before the invite, so it is in place to join the link once
        // the viewer agrees.
        widget = LinkTestRoom.loadInRoom(activity, dataCenter, LinkInRoomVideoGuestWidget.class);
        // this device's viewer watches the room, and the anchor invites them
        server.linkMic.addViewer(ROOM, 601, "sec-me", "Me");
        // The invite is recorded on the server before any dialog shows, so agreeing in the first
        // test answers a real invite.
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class).invite(ROOM, "sec-me", 2).blockingFirst();
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(IBroadcastService.class, null);
        // SessionStats is a singleton, reset so link stats from one test do not reach the next.
        SessionStats.getInstance().reset();
    }

    /**
     * seconds goes into countdownSeconds; with 9 the refuse button reads Decline (9s).
     */
    private InteractAudienceInviteDialog show(int seconds) {
        LinkMessage2 invite = new LinkMessage2();
        // The sender id 5500 is the room owner's.
        invite.mFromUserId = 5500;
        invite.secFromUserId = "sec-anchor";
        invite.entry = new LinkMessage2.BrEntry();
        invite.entry.name = "Host";
        InteractAudienceInviteDialog dialog = new InteractAudienceInviteDialog();
        dialog.room = room;
        dialog.inviteMessage = invite;
        dialog.countdownSeconds = seconds;
        // Shown under its own TAG through the activity's fragment manager; the looper is then
        // idled so requireView works.
        dialog.show(activity.getSupportFragmentManager(), InteractAudienceInviteDialog.TAG);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void theInvitedViewerAgreesAndIsLinked() {
        InteractAudienceInviteDialog dialog = show(9);
        assertEquals("Host", ((TextView) dialog.requireView().findViewById(R.id.name)).getText().toString());
        assertEquals("The anchor invites you to link", ((TextView) dialog.requireView().findViewById(R.id.invite_text)).getText().toString());
        assertEquals("Decline (9s)", ((TextView) dialog.requireView().findViewById(R.id.refuse)).getText().toString());

        // Agreeing reaches the server and the widget asynchronously, so the test waits on
        // guestLinked before checking the status.
        dialog.requireView().findViewById(R.id.btn_invite_linking).performClick();
        LinkTestRoom.await(() -> server.linkMic.guestLinked(ROOM));
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-me"));
        assertTrue(server.linkMic.guestLinked(ROOM));
        // Once linked, the guest widget's content is visible.
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInviteLeftUnansweredIsDeclinedWhenItsSecondsRunOut() {
        // A 0 second countdown runs out with no click, so the dialog closes and declines on its
        // own.
        InteractAudienceInviteDialog dialog = show(0);
        LinkTestRoom.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // The server's status is awaited on its own, because the dialog closing does not show that
        // the server already has the decline.
        LinkTestRoom.await(() -> server.linkMic.linkStatus(ROOM, "sec-me") == LinkMicRooms.WATCHING);
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.linkStatus(ROOM, "sec-me"));
        assertFalse(server.linkMic.guestLinked(ROOM));
    }
}
