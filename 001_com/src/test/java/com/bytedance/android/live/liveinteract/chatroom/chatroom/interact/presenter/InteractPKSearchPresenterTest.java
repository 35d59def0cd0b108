/*
 * Drives the PK search presenter against the local server, seeded with three rival anchors, to
 * check that a keyword search returns its matches a page at a time and that inviting one match
 * sets up a cross-room invite. The view's three callbacks append short strings to heard, so the
 * test can assert their order. Results arrive on the main looper, so each presenter call is
 * followed by idle() before presenter state is read. Teardown removes the seeded anchors and
 * resets the cross-room data holder singleton so that later tests start clean.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.livesdk.chatroom.model.pk.PkSearchResult;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The anchor searches PK rivals by name, a page at a time, and invites one that was found. */
@RunWith(RobolectricTestRunner.class)
public class InteractPKSearchPresenterTest {
    /**
     * Callback log in call order. JUnit builds a new test instance per test method, so each test
     * starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        for (long room : new long[] {9901, 9902, 9903}) {
            // Removes each seeded rival from the server's rival registry so it cannot turn up in
            // another test's search.
            OpenPlatformServer.start().anchorRivals.removeAnchor(room);
        }
        // The invite writes the invitee, source, inviter flag and channel into this singleton, so
        // they are cleared here.
        LinkCrossRoomDataHolder.inst().reset();
    }

    private static void idle() {
        // Runs every task queued on the main looper, which is where the presenter's results are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aKeywordsRivalsComeAPageAtATimeAndOneFoundIsInvited() throws Exception {
        OpenPlatformServer server = LinkTestRoom.startServer();
        server.anchorRivals.addAnchor(9901, 301, "sec-quill", "Quill");
        server.anchorRivals.addAnchor(9902, 302, "sec-dot", "Dot");
        server.anchorRivals.addAnchor(9903, 303, "sec-quinn", "Quinn");
        InteractPKSearchPresenter presenter = new InteractPKSearchPresenter(new InteractPKSearchPresenter.IView() {
            @Override public void onRoomIdLoaded(long roomId) { heard.add("invited " + roomId); }
            @Override public void onSearchResult(PkSearchResult result) { heard.add("found " + result.list.size() + " of " + result.total); }
            @Override public void onSearchFailed(Throwable throwable) { heard.add("failed"); }
        });

        // "Qui" matches Quill and Quinn but not Dot, so the total is 2. Each call yields one item,
        // as "found 1 of 2" in heard shows, which leaves hasMore true after this first page.
        presenter.search("Qui", 0, 1, "", true);
        idle();
        assertEquals(301, presenter.items.get(0).userId);
        assertTrue(presenter.hasMore);
        // The second page is appended, so Quinn (303) lands at index 1 behind Quill. With 2 of 2
        // loaded, hasMore turns false.
        presenter.loadMore(1);
        idle();
        assertEquals(303, presenter.items.get(1).userId);
        assertFalse(presenter.hasMore);
        assertEquals("[found 1 of 2, found 1 of 2]", heard.toString());
        // Two pages were loaded, but the keyword is recorded in history only once.
        assertEquals("[Qui]", presenter.history.toString());

        // Invites the second found rival. onRoomIdLoaded then adds the third heard entry, and the
        // server marks the new channel as invited.
        presenter.invite(presenter.items.get(1), 9900, 9903, 300);
        idle();
        assertEquals("invited 9903", heard.get(2));
        assertEquals(303, LinkCrossRoomDataHolder.inst().inviteeUserId);
        // the connection, once made, is reported as this anchor's invite from a search
        assertEquals(LinkCrossRoomDataHolder.INVITE_SOURCE_SEARCH, LinkCrossRoomDataHolder.inst().inviteSource);
        assertTrue(LinkCrossRoomDataHolder.inst().inviter);
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(LinkCrossRoomDataHolder.inst().channelId));
    }
}
