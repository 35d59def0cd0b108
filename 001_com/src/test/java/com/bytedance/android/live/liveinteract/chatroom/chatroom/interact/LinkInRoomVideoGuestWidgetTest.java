/*
 * Loads the guest widget into room 9500 before each test, with a local OpenPlatformServer, a host
 * context and a Messages queue that link messages are pushed into. The tests end a link through
 * the end dialog, end one with an engine error raised on another thread, and apply both through
 * the presenter's permission check and through the sheet the room's link control opens. Each test
 * checks the server's link state, the widget's visibility and the shared LinkPlayerState,
 * SessionStats and LinkPkDataManager singletons, which tearDown resets.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomVideoGuestDialog;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The viewer's link in the room: let in by the anchor, the guest is linked, then ends the link. */
@RunWith(RobolectricTestRunner.class)
public class LinkInRoomVideoGuestWidgetTest {
    private static final long ROOM = 9500;

    private OpenPlatformServer server;
    /**
     * Registered as the room's data_message_manager, so each push reaches the widget; the let-in
     * steps assert the server state right after pushing, with no looper idle.
     */
    private final LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
    private LinkInRoomVideoGuestWidget widget;
    private FragmentActivity activity;
    private DataCenter dataCenter;
    /**
     * Only the link-button test creates the link control, so tearDown destroys it just when set.
     */
    private LinkControlWidget control;

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(activity.getApplication()));
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.setId(5300);
        owner.setFollowInfo(new FollowInfo());
        room.setOwner(owner);
        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_message_manager", messages);
        widget = LinkTestRoom.loadInRoom(activity, dataCenter, LinkInRoomVideoGuestWidget.class);
    }

    @After
    public void tearDown() {
        // Unregisters the host context and puts each shared singleton back, including link state
        // 0, so one test's link does not carry into the next.
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
        SessionStats.getInstance().reset();
        LinkPkDataManager.getInstance().reset();
        LinkPlayerState.inst().setValue(0);
        if (control != null) {
            control.onDestroy();
        }
        com.bytedance.android.live.service.ServiceManager.registerService(IInteractService.class, null);
    }

    @Test
    public void aGuestLetInIsLinkedAndEndsTheLinkAfterConfirming() {
        assertEquals(View.GONE, widget.contentView.getVisibility());
        LinkMessage2 letIn = new LinkMessage2();
        // Type 2 is the message these tests push as the let-in; after it the server records the
        // guest as linked and the link state is 2.
        letIn.messageType = 2;
        messages.push(letIn);
        assertTrue(server.linkMic.guestLinked(ROOM));
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
        assertEquals(Integer.valueOf(2), LinkPlayerState.inst().getLinkState());

        widget.contentView.findViewById(R.id.guest_link_end).performClick();
        // The end button opens endDialog; its positive button confirms the end, and the looper is
        // idled so posted work runs.
        widget.endDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(widget.endDialog.isShowing());
        assertFalse(server.linkMic.guestLinked(ROOM));
        assertEquals(View.GONE, widget.contentView.getVisibility());
        assertEquals(Integer.valueOf(0), LinkPlayerState.inst().getLinkState());
        // After confirming, all the link state is back at its start: dialog closed, server
        // unlinked, view hidden, link state and session value 0.
        assertEquals(0, SessionStats.getInstance().value.intValue());
    }

    @Test
    public void anRtcErrorEndsTheGuestsLink() throws InterruptedException {
        LinkMessage2 letIn = new LinkMessage2();
        letIn.messageType = 2;
        messages.push(letIn);
        assertTrue(server.linkMic.guestLinked(ROOM));

        // the engine reports from a thread of its own
        Thread engine = new Thread(() -> widget.rtcListener.onError(-3, 5, new Exception("busy")));
        engine.start();
        engine.join();
        // The link ends after the error without the test idling anything, so it polls until the
        // server shows the guest unlinked.
        LinkTestRoom.await(() -> !server.linkMic.guestLinked(ROOM));
        assertFalse(server.linkMic.guestLinked(ROOM));
        assertEquals(View.GONE, widget.contentView.getVisibility());
        // The presenter flags that an RTC error happened, and the guest sees a connection-error
        // toast.
        assertTrue(widget.guestPresenter.rtcErrorOccurred);
        assertEquals("The link ended: connection error", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aViewerTheCheckLetsThroughAppliesForAVideoLinkAndWaitsForTheAnchor() {
        // Calls the permission check directly; the application completes later, so the test waits
        // for SessionStats to reach 1.
        widget.guestPresenter.verifyPermission();
        LinkTestRoom.await(() -> SessionStats.getInstance().value == 1);

        assertEquals(Integer.valueOf(1), SessionStats.getInstance().value);
        // One application was counted, the mic is enabled, and the anchor id is built from the
        // prefix lm-guest- and the link mic id.
        assertEquals(1, SessionStats.getInstance().count);
        assertTrue(LinkPkDataManager.getInstance().micEnabled);
        assertEquals("lm-guest-" + LinkPkDataManager.getInstance().linkMicId, LinkPkDataManager.getInstance().anchorId);
        assertEquals(View.GONE, widget.contentView.getVisibility());
    }

    @Test
    public void theLinkButtonGivesAViewerTheSheetWhoseVideoChoiceApplies() {
        // the room's link control, as the SDK's link service makes it for the room
        InteractService service = new InteractService();
        // The link control is built by InteractService after it is registered as IInteractService;
        // tearDown unregisters it.
        com.bytedance.android.live.service.ServiceManager.registerService(IInteractService.class, service);
        control = (LinkControlWidget) service.createLinkControlWidget(null);
        Fragment controlHost = new Fragment();
        // commitNow attaches the host fragment at once, so the WidgetManager has a live fragment
        // to load the control into, with the same DataCenter as the guest widget.
        activity.getSupportFragmentManager().beginTransaction().add(controlHost, "control").commitNow();
        WidgetManager.of(controlHost, new FrameLayout(activity)).setDataCenter(dataCenter).load(control);

        // The link button's handler shows the control's guestDialog; an unlinked viewer sees the
        // open video choice and no disconnect.
        service.handleInteractClick();
        LinkInRoomVideoGuestDialog sheet = control.guestDialog;
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.open_video).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.disconnect).getVisibility());
        sheet.findViewById(R.id.open_video).performClick();
        LinkTestRoom.await(() -> SessionStats.getInstance().value == 1);

        // Choosing video dismisses the sheet and applies once; link state 1 here, against 2 once a
        // guest is let in.
        assertFalse(sheet.isShowing());
        assertEquals(1, SessionStats.getInstance().count);
        assertEquals(Integer.valueOf(1), LinkPlayerState.inst().getLinkState());
    }
}
