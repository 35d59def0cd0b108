/*
 * Robolectric test of the invite page an anchor sees when another anchor invites it to link. It
 * opens a channel on the local server and attaches the multi-anchor service to a DataCenter
 * holding room 9250 owned by user 1. It then shows the page in a link dialog, built from a
 * LinkMessage2 that carries the channel as its link id. The test waits for the countdown in the
 * decline button, declines, and waits until the server marks the channel as watching. The host
 * context is registered before each test and set to null after.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.multianchor.MultiAnchorServiceImpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

/** Another anchor invites this one to link: the invite page counts down, and declining answers the server. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLinkInviteFragmentTest {
    private static final long ROOM = 9250;

    @Before
    public void hostContext() {
        // the page's title and countdown are the app's strings, read through the host's context
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void noHost() {
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theInvitedAnchorDeclinesAndTheServerIsAnswered() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        // Kept so the channel can be opened on it and its status read after the decline.
        OpenPlatformServer server = LinkTestRoom.startServer();
        // Cy's room (8101) invites this room's anchor (1)
        long channel = server.linkMic.openChannel(8101, 1);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        // Attached before the page is made so the page can find the service through this
        // DataCenter.
        MultiAnchorServiceImpl.attach(dataCenter);

        LinkMessage2 invite = new LinkMessage2();
        invite.messageType = 101;
        // The decline is answered on this channel, which is the one whose status is checked at the
        // end.
        invite.linkId = channel;
        invite.inviterId = 201;
        invite.inviteeListType = 1;
        LinkDialog dialog = LinkDialog.newInstance(dataCenter, activity).build();
        AnchorLinkInviteFragment page = AnchorLinkInviteFragment.newInstance(dialog, dataCenter, invite);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "link");
        // The view is only there once the dialog has created the page; the lookups below need it.
        LinkTestRoom.await(() -> page.getView() != null);
        assertEquals("Link invitation", page.getTitle());

        TextView decline = page.getView().findViewById(R.id.anchor_invite_reject);
        // The countdown fills the button text after the page shows, so the test waits for it and
        // then checks the form "Decline (n)" with n in digits.
        LinkTestRoom.await(() -> decline.getText().toString().startsWith("Decline"));
        assertTrue(decline.getText().toString().matches("Decline \\(\\d+\\)"));
        decline.performClick();
        // The decline reaches the server asynchronously; the wait ends once the channel reads
        // WATCHING.
        LinkTestRoom.await(() -> server.linkMic.channelStatus(channel) == LinkMicRooms.WATCHING);
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.channelStatus(channel));
        // The dialog is either never given a Dialog or has been dismissed by the decline.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
