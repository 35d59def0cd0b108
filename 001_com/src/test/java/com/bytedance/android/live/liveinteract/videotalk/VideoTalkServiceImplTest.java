/*
 * Follows one guest through the video talk service against a local OpenPlatformServer. setUp
 * starts the server, signs in user 521 and puts room 9520 into a DataCenter. The test links this
 * user on the server through three form posts. It then registers the SDK's services and checks
 * that the admin and anchor locators return one shared object while the guest locator returns
 * null. Creating the talk dialog fragment hands the service its guest queue, controller and
 * audience; once the guest locator finds the service, the state is LINKED. Confirming the emoji
 * panel's leave dismisses the dialog, clears the guest service and state at once, and unlinks the
 * guest on the server later.
 */
package com.bytedance.android.live.liveinteract.videotalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAdminService;
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService;
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService;
import com.bytedance.android.live.liveinteract.videotalk.emoji.DynamicEmojiDialog;
import com.bytedance.android.live.liveinteract.videotalk.emoji.KickOutConfirmListener;
import com.bytedance.android.live.liveinteract.videotalk.fragment.VideoTalkDialogFragment;
import com.bytedance.android.live.misc.LiveService$$liveinteractimpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.OpenPlatformServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The SDK registers the video talk's service: the anchor and admin dialogs find it at once. The room's
 * video talk page hands it the room's guest queue; once the room's guests list this user, the guest's
 * service is found; the emoji panel's leave confirmation takes the guest off its seat and off the link.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkServiceImplTest {
    /**
     * Room and user ids used for the server, the DataCenter and the sign-in.
     */
    private static final long ROOM = 9520;
    private static final long SELF = 521;
    private OpenPlatformServer server;
    private DataCenter dataCenter;

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        LinkTestRoom.signIn(SELF, false);
        Room room = new Room();
        room.setId(ROOM);
        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
    }

    @After
    public void tearDown() {
        LinkTestRoom.signOut();
    }

    /**
     * Every request carries room_id; the fields come in name and value pairs, so an odd count
     * throws ArrayIndexOutOfBoundsException. Each response is closed right away.
     */
    private void post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("room_id", String.valueOf(ROOM));
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + path).post(form.build()).build()).execute().close();
    }

    @Test
    public void aLinkedGuestGetsItsSeatFromTheRoomAndLeavesItFromTheEmojiPanel() throws Exception {
        // this user was invited into the room's talk, agreed and joined the link
        server.linkMic.addViewer(ROOM, SELF, "sec-self", "Me");
        // The invite, the reply with status 1 and the join must run in this order to leave the
        // guest linked on the server.
        post("/webcast/linkmic_audience/invite/", "sec_to_user_id", "sec-self");
        post("/webcast/linkmic_audience/reply/", "sec_to_user_id", "sec-self", "reply_status", "1");
        post("/webcast/linkmic_audience/join_channel/");

        // After registration, the admin and anchor locators return the same object, and no guest
        // service exists yet.
        LiveService$$liveinteractimpl.registerService();
        VideoTalkAdminService admin = VideoTalkAdminService.VideoTalkAdminLocator.locate();
        assertNotNull(admin);
        assertSame(admin, VideoTalkAnchorService.VideoTalkAnchorLocator.locate());
        assertNull(VideoTalkGuestService.VideoTalkGuestLocator.locate());

        // Only the side effect matters: creating the fragment hands the DataCenter's room to the
        // service.
        VideoTalkDialogFragment.newInstance(null, dataCenter, 0);
        assertNotNull(admin.getGuestQueue());
        assertNotNull(admin.getController());
        assertNotNull(admin.getGuestAudience());
        // The guest service turns up asynchronously, so the test waits for it before checking the
        // state.
        LinkTestRoom.await(() -> VideoTalkGuestService.VideoTalkGuestLocator.locate() != null);
        assertSame(admin, VideoTalkGuestService.VideoTalkGuestLocator.locate());
        assertEquals(VideoTalkServiceImpl.STATE_LINKED, admin.getTalkState());
        assertTrue(server.linkMic.guestLinked(ROOM));

        boolean[] dismissed = {false};
        // The stub DialogInterface only records dismiss(); the positive button stands for the
        // confirmed leave.
        new KickOutConfirmListener(DynamicEmojiDialog.LEAVE_SEAT).onClick(new DialogInterface() {
            @Override public void cancel() { }
            @Override public void dismiss() { dismissed[0] = true; }
        }, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dismissed[0]);
        // The guest service and the IDLE state change before onClick returns, while the server's
        // unlink is only awaited afterwards.
        assertNull(VideoTalkGuestService.VideoTalkGuestLocator.locate());
        assertEquals(VideoTalkServiceImpl.STATE_IDLE, admin.getTalkState());
        LinkTestRoom.await(() -> !server.linkMic.guestLinked(ROOM));
        assertFalse(server.linkMic.guestLinked(ROOM));
    }
}
