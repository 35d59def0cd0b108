/*
 * Drives the link dialog's viewer invite page against a local server under Robolectric. setUp
 * starts the server, registers the link service and seeds two viewers of room 9100 before the
 * dialog shows, so the page's first fetch already lists both of them. Each click or direct invite
 * queues work on the main looper, and idle() drains that work before the server's link status and
 * the latest toast are read. The test makes a first invite for each viewer and then repeats one
 * that the server refuses.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The anchor opens the link-mic dialog on its invite page and invites viewers of the room to link. */
@RunWith(RobolectricTestRunner.class)
public class InteractAudienceInviteFragmentTest {
    private static final long ROOM = 9100;
    private OpenPlatformServer server;
    private LinkDialog dialog;
    private InteractAudienceInviteFragment page;

    @Before
    public void setUp() throws Exception {
        // the host app starts Fresco, which the rows' avatars draw with
        if (!Fresco.hasBeenInitialized()) {
            // Fresco keeps its setup for the whole process, so a test class that runs later finds
            // it initialized and skips this step.
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        server = LinkTestRoom.startServer();
        // the rows ask the link service the room's link mode
        ServiceManager.registerService(IInteractService.class, new InteractService());
        // two viewers of other devices are in the room
        server.linkMic.addViewer(ROOM, 101, "sec-ann", "Ann");
        server.linkMic.addViewer(ROOM, 102, "sec-bo", "Bo");

        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dialog = LinkDialog.newInstance(dataCenter, activity).build();
        page = InteractAudienceInviteFragment.newInstance(dialog, dataCenter);
        // contentFragment is set before show so the invite page is the dialog's first page, which
        // the test later finds on top of pageStack.
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "link");
        idle();
    }

    @After
    public void tearDown() {
        // Clearing the registration keeps this link service out of other test classes that share
        // ServiceManager.
        ServiceManager.registerService(IInteractService.class, null);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so the callbacks posted by clicks and server
        // replies have landed before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView button(int row) {
        RecyclerView list = page.getView().findViewById(R.id.audience_invite_list);
        // Under Robolectric a RecyclerView binds no rows until it is measured and laid out. The
        // 1080x1920 box holds both viewer rows, so findViewHolderForAdapterPosition returns
        // holders for rows 0 and 1 instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btLink);
    }

    private String name(int row) {
        RecyclerView list = page.getView().findViewById(R.id.audience_invite_list);
        // Unlike button, this runs no layout pass, so it only finds rows that are already bound.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvUserName)).getText().toString();
    }

    @Test
    public void theAnchorInvitesTwoViewersAndAViewerInvitedAlreadyIsRefused() throws Exception {
        assertSame(page, dialog.pageStack.peek());
        assertEquals("Invite viewers to link", dialog.titleTextView.getText().toString());
        assertEquals("Ann", name(0));
        assertEquals("Bo", name(1));

        button(0).performClick();
        idle();
        // The click reaches the server, which now records Ann as invited, and the page shows its
        // success prompt.
        assertEquals(LinkMicRooms.INVITED, server.linkMic.linkStatus(ROOM, "sec-ann"));
        assertEquals("Invited", ShadowToast.getTextOfLatestToast());

        button(1).performClick();
        idle();
        assertEquals(LinkMicRooms.INVITED, server.linkMic.linkStatus(ROOM, "sec-bo"));

        // Ann is invited again (as from a page opened before the first invite): the server refuses, and its prompt shows
        User ann = new User();
        ann.setSecUid("sec-ann");
        // Only the sec uid is set because the server keys each viewer's link status by sec uid, as
        // the linkStatus calls show.
        page.invite(ann);
        idle();
        assertEquals("The viewer has been invited already", ShadowToast.getTextOfLatestToast());
        // The refusal changes nothing on the server: Ann stays invited.
        assertEquals(LinkMicRooms.INVITED, server.linkMic.linkStatus(ROOM, "sec-ann"));
    }
}
