/*
 * Drives the guest-side presenter with a fake message manager and a stub view that is also the
 * presenter's callback, logging each callback into heard. A pushed link message moves the guest
 * into the linked state. The test then calls leaveChannel twice against a server that refuses the
 * leave: first with resetOnFailure off, then with it on. Session stats is a shared singleton, so
 * teardown destroys the presenter and resets it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import static org.junit.Assert.assertEquals;



import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



/** The guest's presenter when the server refuses the guest's leave. */
@RunWith(RobolectricTestRunner.class)
public class LinkInRoomVideoGuestPresenterTest {
    private static final long ROOM = 9400;

    /** The guest's link widget as the presenter sees it: it notes what it is told. */
    private static final class GuestView extends LinkTestRoom.WidgetView implements LinkInRoomVideoGuestPresenter.IView, LinkInRoomVideoGuestPresenter.Callback {

        @Override public void onApplyCanceled() { }
        @Override public void onApplySuccess(int linkType) { }
        @Override public void onApplyFailed(Throwable throwable) { }
        @Override public void onPermissionGranted() { }
        /**
         * Logged so that any error dialog would show up in the asserted strings. None is expected
         * here.
         */
        @Override public void showErrorDialog(Throwable throwable) { heard.add("error dialog"); }
        @Override public void onJoinChannelSuccess() { heard.add("joined"); }
        @Override public void onPermissionDenied(Throwable throwable) { }
        @Override public void onLeaveSuccess() { }
        @Override public void showInteractView() { heard.add("shown"); }
        @Override public void onLinkFinished() { }
        @Override public void onLinkConnected() { heard.add("connected"); }
        @Override public void onLinkClosed() { }
        @Override public void onLinkRejected() { }
        @Override public void onLinkReset() { heard.add("reset"); }
        @Override public void updateLinkState(boolean linked) { }
        @Override public void onNeedPay() { }
        @Override public void onApplyRejected() { }
        @Override public void onVerifyRequired() { }
        @Override public void onPermissionDenied() { }
        /**
         * Reached only when the leave is treated as done, as it is once resetOnFailure is set.
         */
        @Override public void onInviteHandled(boolean invited) { heard.add("left, invited " + invited); }
        /**
         * The refused leave is reported here when the presenter keeps the link.
         */
        @Override public void onError(Throwable throwable) { heard.add("leave failed"); }
    }

    private final LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
    private LinkInRoomVideoGuestPresenter presenter;
    private GuestView view;

    @Before
    public void setUp() throws Exception {
        LinkTestRoom.startServer();

        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.setId(5200);
        owner.setFollowInfo(new FollowInfo());
        room.setOwner(owner);
        view = new GuestView();
        // The presenter takes its messages from "data_message_manager", so pushes on this fake
        // reach it synchronously.
        view.dataCenter.put("data_message_manager", messages);
        presenter = new LinkInRoomVideoGuestPresenter(room, view.dataCenter);
        // Set as the callback before the view is attached, so early messages find it.
        presenter.listener = view;
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.onDestroy();
        SessionStats.getInstance().reset();
    }

    @Test
    public void aLeaveTheServerRefusesKeepsTheLinkUnlessAskedToReset() {
        // the anchor ended the link first (kind 3): the guest's own leave is refused
        LinkMessage2 ended = new LinkMessage2();
        ended.messageType = 3;
        messages.push(ended);
        // The push alone produces "connected" then "shown", before any call from the test.
        assertEquals("[connected, shown]", view.heard.toString());
        presenter.onLinkStarted();

        view.heard.clear();
        presenter.leaveChannel();
        // With resetOnFailure off, the refusal only reaches onError, and no reset follows.
        assertEquals("[leave failed]", view.heard.toString());
        // The session state stays at 2, where the link had put it.
        assertEquals(2, SessionStats.getInstance().value.intValue());

        view.heard.clear();
        presenter.resetOnFailure = true;
        presenter.leaveChannel();
        // The same refusal is now treated as left: "invited true" comes first, then the reset,
        // which brings session stats back to 0.
        assertEquals("[left, invited true, reset]", view.heard.toString());
        assertEquals(0, SessionStats.getInstance().value.intValue());
    }
}
