/*
 * Tests that GiftSyncScheduler fetching another room's gift list for a pending lookup finds the
 * gift without replacing the room's pages that GiftManager hands back to the gift panel. setUp
 * saves the registered RoomService2 and swaps in a RoomService set to the fixture room; tearDown
 * puts the saved service back.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.android.live.gift.GiftSyncListener;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.module.RoomService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftSyncSchedulerTest {
    private GiftRoomFixtures room;
    /**
     * The RoomService2 registered before the test, restored in tearDown.
     */
    private RoomService2 previous;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        previous = ServiceManager.getService(RoomService2.class);
        ServiceManager.registerService(RoomService2.class, new RoomService());
        ServiceManager.getService(RoomService2.class).setCurrentRoom(room.room);
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(RoomService2.class, previous);
        room.tearDown();
    }

    @Test
    public void aLookupOfAnotherRoomsGiftFindsItAndLeavesThePanelsPagesOfTheRoom() {
        List<List<GiftPage>> answered = new ArrayList<>();
        GiftSyncListener panel = new GiftSyncListener() {
            @Override
            public void onSyncSuccess(List<GiftPage> pages) {
                answered.add(pages);
            }
        };
        GiftManager.inst().syncGiftList(panel, room.room.getId(), 1, true, "anchor-sec-42");
        idle();
        // The pages from the first sync are kept so the last check can compare them by identity.
        List<GiftPage> roomPages = answered.get(0);

        // a linked anchor's room names gift 2 in a message: the scheduler syncs that room's list (scene 4)
        List<Gift> found = new ArrayList<>();
        // The scheduler is built with false as in this test, and its pending requests are filled
        // in directly instead of through a message.
        GiftSyncScheduler scheduler = new GiftSyncScheduler(false);
        List<GiftSyncRequest> requests = new ArrayList<>();
        // A request for gift 2 in room 5151; onGiftFound receives the Gift once that room's list
        // is synced.
        requests.add(new GiftSyncRequest(2L, 5151L, new GiftSyncScheduler.Callback() {
            @Override
            public void onGiftFound(Gift gift) {
                found.add(gift);
            }

            @Override
            public void onGiftMissing(long giftId) {
            }
        }));
        scheduler.pendingRequests.put(5151L, requests);
        // A retry count of 0 is stored for the room next to its requests.
        scheduler.retryCounts.put(5151L, 0);
        // Emptying giftMap makes gift 2 unknown, so the scheduler has to fetch room 5151's list to
        // find it.
        GiftManager.inst().giftMap.clear();
        scheduler.syncPendingGifts();
        idle();
        assertEquals(2L, found.get(0).id);

        // the panel opened again in the room answers at once with the room's pages
        GiftManager.inst().syncGiftList(panel, room.room.getId(), 1, false, "anchor-sec-42");
        // With false as the fourth argument the panel is answered inside this call, with no
        // idling.
        assertEquals(2, answered.size());
        // assertSame checks the second answer is the very list of the first answer, not only equal
        // pages.
        assertSame(roomPages, answered.get(1));
    }
}
