/*
 * Robolectric test in which a signed-in room manager, who is not the anchor, silences a guest from
 * that guest's user sheet and then lets the guest speak again. setUp starts the local open
 * platform server, signs in SELF, registers the live interact services and builds a video talk
 * dialog fragment for room ROOM, all before the activity is built. The sheet helper gives each
 * step a fresh guest with the wanted silence status. After each tap the test waits for the
 * server's silence record to change. tearDown signs out, so no signed-in user carries into later
 * tests.
 */
package com.bytedance.android.live.liveinteract.videotalk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl;
import com.bytedance.android.live.liveinteract.videotalk.fragment.VideoTalkDialogFragment;
import com.bytedance.android.live.misc.LiveService$$liveinteractimpl;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.OpenPlatformServer;

/** A manager of the room's video talk silences a guest from its sheet, and lets it speak again. */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkUserDialogTest {
    private static final long ROOM = 9530;
    private static final long SELF = 531;
    private static final long GUEST = 532;
    private OpenPlatformServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        // this user manages the room (an admin), and is not its anchor
        LinkTestRoom.signIn(SELF, true);
        // The services are registered before any fragment or dialog is built.
        LiveService$$liveinteractimpl.registerService();
        Room room = new Room();
        room.setId(ROOM);
        DataCenter dataCenter = new DataCenter();
        // The room goes into the data center under the "data_room" key.
        dataCenter.put("data_room", room);
        VideoTalkDialogFragment.newInstance(null, dataCenter, 0);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        LinkTestRoom.signOut();
    }

    /**
     * Builds guest GUEST ("Ivy") with the given silence status and shows its sheet at once. With
     * status 0 the sheet offers mute and hides unmute; status 1 is used when the guest is already
     * silenced.
     */
    private VideoTalkUserDialog sheet(int silenceStatus) {
        LinkMicUser guest = new LinkMicUser();
        guest.user = new User();
        guest.user.id = GUEST;
        guest.user.nickName = "Ivy";
        guest.silenceStatus = silenceStatus;
        VideoTalkUserDialog dialog = new VideoTalkUserDialog(activity, guest, false, 0);
        dialog.show();
        return dialog;
    }

    @Test
    public void aManagerSilencesAGuestAndLetsItSpeakAgain() {
        VideoTalkUserDialog dialog = sheet(0);
        View mute = dialog.findViewById(R.id.link_action_mute);
        assertEquals(View.VISIBLE, mute.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.link_action_unmute).getVisibility());
        mute.performClick();
        // Tapping mute closes the sheet right away, before the server has answered.
        assertFalse(dialog.isShowing());
        // The server answers asynchronously, so the test polls its silence record before it
        // asserts.
        LinkTestRoom.await(() -> server.talkEmojis.isSilenced(ROOM, GUEST));
        // The assertion repeats the awaited condition, so the test fails if that condition never
        // came to hold.
        assertTrue(server.talkEmojis.isSilenced(ROOM, GUEST));

        // A new sheet with status 1 matches the guest's state after the mute, so unmute is the
        // action offered.
        VideoTalkUserDialog again = sheet(1);
        again.findViewById(R.id.link_action_unmute).performClick();
        LinkTestRoom.await(() -> !server.talkEmojis.isSilenced(ROOM, GUEST));
        assertFalse(server.talkEmojis.isSilenced(ROOM, GUEST));
        // Unmuting clears the service's local mute state for the guest as well as the server's
        // record.
        assertFalse(VideoTalkServiceImpl.getInstance().isMuted(GUEST));
    }
}
