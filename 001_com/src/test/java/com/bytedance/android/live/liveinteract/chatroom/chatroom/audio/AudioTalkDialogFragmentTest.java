/*
 * Builds an audio room owned by anchor 7870 with viewer Mia (7871) applied on the local server,
 * and loads LinkControlWidget into a headless room fragment of a Robolectric activity. The room,
 * interact and host services are registered in ServiceManager, the room goes into the DataCenter
 * field, and 2 is put under data_link_state once the widget is loaded. The anchor's interact click
 * then opens the talk dialog. The test waits until the dialog's first page lists Mia, and checks
 * that the audio link widget's apply list holds one entry. tearDown destroys the widget, resets
 * the PK data singleton, signs out and clears the registrations so later tests start empty.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkInRoomAudioWidget;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.room.RoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import localserver.OpenPlatformServer;

/**
 * An audio room's anchor taps the room's link button while the voice link is on: the talk dialog
 * opens with the viewers who applied, and the room's talk service is the voice link's.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTalkDialogFragmentTest {
    private static final long ROOM = 9870;
    /**
     * The room's owner is given this id and the same user is signed in, so the signed-in user owns
     * the room.
     */
    private static final long ANCHOR = 7870;

    private final DataCenter dataCenter = new DataCenter();
    /**
     * Kept so tearDown can call onDestroy; it stays null if the test fails before the widget is
     * created, hence the null check there.
     */
    private LinkControlWidget control;

    @After
    public void tearDown() {
        if (control != null) {
            control.onDestroy();
        }
        // LinkPkDataManager is a singleton, reset so PK state does not carry into the next test.
        LinkPkDataManager.getInstance().reset();
        LinkTestRoom.signOut();
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(IRoomService.class, null);
        ServiceManager.registerService(RoomService.class, null);
    }

    @Test
    public void theAnchorOpensTheTalkDialogWithTheViewersWhoApplied() throws Exception {
        OpenPlatformServer server = LinkTestRoom.startServer();
        server.linkMic.addViewer(ROOM, 7871, "sec7871", "Mia");
        // Mia applies before the anchor opens the dialog, so the first page's list has her to
        // show.
        server.linkMic.apply(ROOM, "sec7871");
        org.robolectric.android.controller.ActivityController<FragmentActivity> started =
                Robolectric.buildActivity(FragmentActivity.class);
        // Set before setup creates the activity, so views that need an AppCompat theme find one
        // when the dialog inflates.
        started.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = started.setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        // Signs in as 7870, the id the room's owner gets below.
        LinkTestRoom.signIn(ANCHOR, false);
        InteractService service = new InteractService();
        ServiceManager.registerService(IInteractService.class, service);
        Room room = new Room();
        room.setId(ROOM);
        room.setOwner(new User());
        room.owner.setId(ANCHOR);
        room.setStreamType(LiveMode.AUDIO);
        com.bytedance.android.livesdk.module.RoomService rooms = new com.bytedance.android.livesdk.module.RoomService();
        // The same RoomService object is registered under both interfaces, so link code asking for
        // either one gets the room set just after.
        ServiceManager.registerService(IRoomService.class, rooms);
        ServiceManager.registerService(RoomService.class, rooms);
        rooms.setCurrentRoom(room);
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_anchor", true);
        // The widget gets a LinkTestRoom message manager under data_message_manager.
        dataCenter.put("data_message_manager", new LinkTestRoom.Messages());
        FrameLayout root = new FrameLayout(activity);
        FrameLayout linkFrame = new FrameLayout(activity);
        // Given the link_video_frame id and added under the root before load, so the frame is
        // already in the view tree when the widget binds.
        linkFrame.setId(R.id.link_video_frame);
        root.addView(linkFrame);
        activity.setContentView(root);
        Fragment roomFragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(roomFragment, "room").commitNow();
        control = (LinkControlWidget) service.createLinkControlWidget(null);
        WidgetManager.of(roomFragment, root).setDataCenter(dataCenter).load(control);
        // Set only after the widget is loaded; idling the looper lets the change reach it before
        // the assert checks that AudioTalkService serves the control's audio link widget.
        dataCenter.put("data_link_state", 2);
        ShadowLooper.idleMainLooper();
        assertSame(control.audioLinkWidget, AudioTalkService.Companion.getService());

        // Opens the dialog under the tag audio_talk_dialog, which the next lines look up through
        // the activity's fragment manager.
        control.onInteractClick();
        ShadowLooper.idleMainLooper();
        AudioTalkDialogFragment talk = (AudioTalkDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("audio_talk_dialog");
        assertNotNull(talk);
        // Waits for both conditions: the first page exists and Mia's application has arrived from
        // the server.
        LinkTestRoom.await(() -> firstPage(talk) != null && !firstPage(talk).getUsers().isEmpty());
        assertEquals("Mia", firstPage(talk).getUsers().get(0).user.getNickName());
        // The audio link widget's apply list holds exactly one application, Mia's.
        assertEquals(1, ((LinkInRoomAudioWidget) control.audioLinkWidget).talkState.applyList.size());
    }

    /**
     * Idles the looper on each call so pending child fragment transactions run, then returns the
     * first AudioTalkListDialogFragment at position 0, or null if no such page has been added yet.
     */
    private static AudioTalkListDialogFragment firstPage(AudioTalkDialogFragment talk) {
        ShadowLooper.idleMainLooper();
        for (Fragment page : talk.getChildFragmentManager().getFragments()) {
            if (page instanceof AudioTalkListDialogFragment && ((AudioTalkListDialogFragment) page).getPosition() == 0) {
                return (AudioTalkListDialogFragment) page;
            }
        }
        return null;
    }
}
