/*
 * Covers the sheet shown when the anchor invites a viewer. The first test opens room 9610 as
 * viewer 611 on the local server, sends a real invite through LinkAnchorApi and then inserts the
 * matching LinkMessage2 into the room's message manager. It waits for the sheet tagged
 * video_talk_be_invited, checks the name and tip shown, taps agree, and expects the server to
 * report the viewer as LINKED and the sheet to be gone. The second test shows a sheet with an
 * empty room and message in a bare activity and expects refuse to remove it. tearDown signs out
 * and clears the registered services for both tests.
 */
package com.bytedance.android.live.liveinteract.videotalk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anchor invites a viewer of its room: the invite message opens the sheet, and agreeing links the viewer. */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkBeInvitedDialogTest {
    private static final long ROOM = 9610;

    @After
    public void tearDown() {
        LinkTestRoom.signOut();
        // Runs after both tests, including the one that opened no room.
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void anInviteToTheViewerOpensTheSheetAndAgreeingLinksIt() {
        OpenPlatformServer server = LiveRoomFragmentTest.server();
        server.linkMic.addViewer(ROOM, 611, "sec-viewer", "Viewer");
        // the SDK's start registers the video talk's service; the viewer opens the room
        VideoTalkServiceImpl.register();
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(ROOM, "Talk", "anchor", 3));
        // blockingFirst waits for the server's answer, so the server has recorded the invite
        // before the message arrives.
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class).invite(ROOM, "sec-viewer", 16).blockingFirst();

        // the invite as the room's messages hand it on (link message of type 13)
        LinkMessage2 invite = new LinkMessage2();
        invite.messageType = 13;
        invite.mFromUserId = 42;
        invite.secFromUserId = "sec-anchor";
        User anchor = new User();
        anchor.setNickName("anchor");
        invite.userInfo = anchor;
        // The message goes through the room's own message manager, which shows the sheet
        // asynchronously, so the test waits for the tag.
        screen.interactionFragment.messageManager.insertMessage(invite);
        LinkTestRoom.await(() -> screen.interactionFragment.getChildFragmentManager().findFragmentByTag("video_talk_be_invited") != null);

        VideoTalkBeInvitedDialog sheet = (VideoTalkBeInvitedDialog) screen.interactionFragment.getChildFragmentManager()
                .findFragmentByTag("video_talk_be_invited");
        // The name shown comes from the nickname in the message's userInfo.
        assertEquals("anchor", ((TextView) sheet.requireView().findViewById(R.id.name)).getText().toString());
        assertEquals(sheet.getString(R.string.pm_inviting_you_to_appear),
                ((TextView) sheet.requireView().findViewById(R.id.live_linkmic_be_invited_tips)).getText().toString());

        // The server's status changes asynchronously, so the test waits for LINKED before checking
        // that the sheet has been removed.
        sheet.requireView().findViewById(R.id.tv_agree).performClick();
        LinkTestRoom.await(() -> server.linkMic.linkStatus(ROOM, "sec-viewer") == LinkMicRooms.LINKED);
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-viewer"));
        assertNull(screen.interactionFragment.getChildFragmentManager().findFragmentByTag("video_talk_be_invited"));
    }

    @Test
    public void refusingAnInviteClosesTheSheet() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built without a server or a room screen: a bare Room and a bare LinkMessage2 are set
        // directly on the sheet.
        VideoTalkBeInvitedDialog sheet = new VideoTalkBeInvitedDialog();
        sheet.room = new Room();
        sheet.message = new LinkMessage2();
        sheet.show(activity.getSupportFragmentManager(), "video_talk_be_invited");
        // Drains the looper so the show transaction commits and requireView() has a view to
        // return.
        shadowOf(Looper.getMainLooper()).idle();

        sheet.requireView().findViewById(R.id.refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refuse click must remove the fragment from the activity's manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("video_talk_be_invited"));
    }
}
