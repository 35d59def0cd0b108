/*
 * Seeds the local server with two viewers in one room who have both applied to link. It then
 * drives the anchor-side presenter through a list refresh, a permit, a repeated permit, a kick-out
 * and finishing the link. The stub view also serves as the presenter's listener and logs each
 * callback into heard, which comes from WidgetView. Results come back on the main looper, so each
 * action is followed by idle() before the server's link status and the shared singletons are
 * checked. Teardown unloads the presenter and resets session stats and the PK data manager.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


/** The anchor lets in viewers who applied to link, disconnects one, then ends the link. */
@RunWith(RobolectricTestRunner.class)
public class LinkInRoomVideoAnchorPresenterTest {
    private static final long ROOM = 9500;

    /** The anchor's link widget as the presenter sees it, and the link's owner: it notes what it is told. */
    private static final class AnchorView extends LinkTestRoom.WidgetView implements LinkInRoomVideoAnchorPresenter.IView, LinkInRoomVideoAnchorPresenter.Listener {

        /**
         * Called through the listener when a permit starts, before the server's answer arrives as
         * onPermitSuccess.
         */
        @Override public void onGuestPermitted(long userId) { heard.add("let in " + userId); }
        /**
         * Logs only the nicknames, in list order, so a list change shows up as a different string.
         */
        @Override public void onWaitingList(List<LinkMicUser> users) {
            List<String> names = new ArrayList<>();
            for (LinkMicUser user : users) {
                names.add(user.getUser().getNickName());
            }
            heard.add("waiting " + names);
        }
        @Override public void onPermitSuccess(long userId) { heard.add("permitted " + userId); }
        @Override public void onPermitFailed(long userId, Throwable throwable) { heard.add("refused " + userId); }
        @Override public void onJoinChannelFailed() { heard.add("join failed"); }
    }

    private OpenPlatformServer server;
    private LinkInRoomVideoAnchorPresenter presenter;
    private AnchorView view;

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        // Seeds viewer 301 with sec uid "sec-cy" and nickname Cy. Both viewers then apply, so both
        // start out waiting.
        server.linkMic.addViewer(ROOM, 301, "sec-cy", "Cy");
        server.linkMic.addViewer(ROOM, 302, "sec-di", "Di");
        server.linkMic.apply(ROOM, "sec-cy");
        server.linkMic.apply(ROOM, "sec-di");

        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.setId(5300);
        room.setOwner(owner);
        view = new AnchorView();
        presenter = new LinkInRoomVideoAnchorPresenter(room);
        // The listener is set before attachView, so no callback is missed.
        presenter.listener = view;
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.onUnload();
        SessionStats.getInstance().reset();
        LinkPkDataManager.getInstance().reset();
    }

    private static User viewer(long id, String secUid, String name) {
        User user = new User();
        user.setId(id);
        user.setSecUid(secUid);
        user.setNickName(name);
        return user;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnchorLetsInAnApplicantDisconnectsThemAndEndsTheLink() {
        // A local User carrying the seeded viewer's id and sec uid, which is what the presenter
        // sends to the server.
        User cy = viewer(301, "sec-cy", "Cy");
        presenter.refreshList();
        presenter.permit(cy);
        idle();
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-cy"));
        // refreshList logs both applicants. permit logs "let in", then "permitted" once the server
        // links Cy, and then a reload that lists only Di.
        assertEquals("[waiting [Cy, Di], let in 301, permitted 301, waiting [Di]]", view.heard.toString());
        // A permitted member gets a score entry of 0, keyed by the user id as a string.
        assertEquals(Long.valueOf(0), LinkPkDataManager.getInstance().memberScores.get("301"));

        // Cy is linked already: a second permit is refused
        view.heard.clear();
        // Cy is already linked, so the server refuses. The only callback is onPermitFailed, with
        // no list reload.
        presenter.permit(cy);
        idle();
        assertEquals("[refused 301]", view.heard.toString());
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-cy"));

        presenter.kickOut(cy);
        idle();
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.linkStatus(ROOM, "sec-cy"));
        // kickOutUserId goes back to 0 once the kick completes.
        assertEquals(0, presenter.kickOutUserId);

        // Set to 2 first, so the 0 read afterwards shows that finishInteract cleared it.
        SessionStats.getInstance().setState(2);
        presenter.finishInteract(false);
        idle();
        // Di had only applied, and after finishing she is back to WATCHING.
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.linkStatus(ROOM, "sec-di"));
        assertEquals(0, SessionStats.getInstance().value.intValue());
        // Finishing posts an InteractStateChangeEvent of type 8 under "cmd_interact_state_change"
        // in the view's data center.
        assertEquals(8, ((InteractStateChangeEvent) view.dataCenter.get("cmd_interact_state_change")).type);
    }
}
