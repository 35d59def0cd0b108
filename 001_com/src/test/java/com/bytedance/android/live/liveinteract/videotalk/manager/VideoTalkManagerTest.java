/*
 * Robolectric test of a VideoTalkManager following the local server's linked guests in one room.
 * setUp adds two viewers and attaches a guest listener that records each update as "updated" plus
 * the nicknames and each departure as "left" plus the user id. post sends form requests straight
 * to the server with OkHttp, acting as the anchor's side. link invites a viewer, who then accepts.
 * refresh asks the manager to reload and pumps the main looper until loading ends. The test links
 * both viewers, refreshes, kicks one out and refreshes again, then checks the guests and the exact
 * order of events.
 */
package com.bytedance.android.live.liveinteract.videotalk.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The video talk queue follows the room's linked guests: a new guest is added, one who left is told gone. */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkManagerTest {
    private static final long ROOM = 9310;
    private OpenPlatformServer server;
    private VideoTalkManager manager;
    /**
     * Records every listener call as text, in order, so the whole sequence can be compared at the
     * end.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        server.linkMic.addViewer(ROOM, 401, "sec-gus", "Gus");
        server.linkMic.addViewer(ROOM, 402, "sec-hal", "Hal");
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        manager = new VideoTalkManager(room);
        manager.addListener(new LinkMicManager.GuestListenerAdapter() {
            @Override
            public void onGuestsUpdated(List<LinkMicUser> list) {
                // Nicknames are appended in list order, so the text also checks the order of the
                // guests.
                StringBuilder names = new StringBuilder("updated");
                for (LinkMicUser guest : list) {
                    names.append(' ').append(guest.getUser().getNickName());
                }
                events.add(names.toString());
            }

            @Override
            public void onGuestLeft(long userId, String linkId) {
                events.add("left " + userId);
            }
        });
    }

    /** The other device's viewer is invited and agrees, or is disconnected, as the anchor's server sees it. */
    private void post(String path, String secUid, String... more) throws Exception {
        // Every request carries the room id and the target's sec uid. more holds name and value
        // pairs, so an odd length makes more[i + 1] throw.
        FormBody.Builder form = new FormBody.Builder().add("room_id", String.valueOf(ROOM)).add("sec_to_user_id", secUid);
        for (int i = 0; i < more.length; i += 2) {
            form.add(more[i], more[i + 1]);
        }
        // execute is synchronous and the response is closed, so the server has handled the request
        // before post returns.
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + path).post(form.build()).build()).execute().close();
    }

    private void link(String secUid) throws Exception {
        post("/webcast/linkmic_audience/invite/", secUid);
        // reply_status 1 is the accepting reply, after which the viewer counts as linked.
        post("/webcast/linkmic_audience/reply/", secUid, "reply_status", "1");
    }

    private void refresh() {
        manager.refreshGuests(false);
        // Polls isGuestListLoading for at most 200 rounds of 10 ms. A last idle then delivers
        // callbacks posted in the final round.
        BooleanSupplier done = () -> !manager.isGuestListLoading();
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLinkedGuestsAreFollowedAndOneWhoLeftIsToldGone() throws Exception {
        link("sec-gus");
        link("sec-hal");
        refresh();
        assertEquals(2, manager.getGuests().size());
        // The guests come back in link order, Gus then Hal.
        assertEquals("updated Gus Hal", events.get(events.size() - 1));

        post("/webcast/linkmic_audience/kick_out/", "sec-gus");
        refresh();
        // Once kicked out, Gus goes back to watching at the server.
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.linkStatus(ROOM, "sec-gus"));
        assertEquals(1, manager.getGuests().size());
        // The one guest left is Hal, user 402.
        assertEquals(402, manager.getGuests().get(0).getUser().getId());
        // The list holds exactly three events, so the first refresh sent one update. The second
        // reported the departure of 401 before the update with Hal alone.
        assertEquals(List.of("updated Gus Hal", "left 401", "updated Hal"), events);
    }
}
